/*
 * Lists a user's games in a RecyclerView and reports row, edit and delete taps to a
 * GameActionListener. Each row shows a time, a title and an optional description. Each bind
 * formats the game's modify time and falls back to the current time when the game has none. The
 * Context comes from the first parent in onCreateViewHolder, and the listener is read at tap time.
 */
package com.telvedex.mindlib.adapter.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.entity.table.BmobGame;
import com.telvedex.mindlib.utils.DateUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;

import java.util.Date;
import java.util.List;

public class MyGameAdapter extends RecyclerView.Adapter<MyGameAdapter.ViewHolder> {
    private List<BmobGame> games;
    private GameActionListener listener;
    /**
     * Set on the first onCreateViewHolder call and reused for every later inflation.
     */
    private Context context;

    public MyGameAdapter(List<BmobGame> games) {
        this.games = games;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (context == null) {
            context = viewGroup.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_game, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int i) {
        final BmobGame game = games.get(i);
        // Default used when the game has no modify date, so the row then shows the time of
        // binding.
        Date date = new Date();
        if (game.getModifyDate() != null) {
            // The ISO text is parsed with a seconds-precision pattern, and the result replaces the
            // default.
            date = DateUtils.parseWithPattern(game.getModifyDate().getIso(), "yyyy-MM-dd HH:mm:ss");
        }
        // Displayed with minute precision, so the stored seconds are dropped.
        holder.timeView.setText(DateUtils.format2(date, "yyyy-MM-dd HH:mm"));
        holder.titleView.setText(game.getTitle());
        // An empty description hides the view; the else branch restores visibility because
        // recycled rows may arrive hidden.
        if (HtmlTextUtils.isEmptyString(game.getDescription())) {
            holder.descriptionView.setVisibility(View.GONE);
        } else {
            holder.descriptionView.setText(game.getDescription());
            holder.descriptionView.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Sends the game captured at bind time along with the holder's position at tap
                    // time, which may be RecyclerView.NO_POSITION if the row is being removed.
                    listener.onItemClick(game, holder.getAdapterPosition());
                }
            }
        });
        holder.editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEditClick(game, holder.getAdapterPosition());
                }
            }
        });
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteClick(game, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    public void setOnItemClickListener(GameActionListener listener) {
        this.listener = listener;
    }

    /**
     * Each method receives the game bound to the tapped row and its current adapter position.
     */
    public interface GameActionListener {
        void onItemClick(BmobGame game, int position);

        void onDeleteClick(BmobGame game, int position);

        void onEditClick(BmobGame game, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTime)
        TextView timeView;
        @BindView(R.id.tvTitle)
        TextView titleView;
        @BindView(R.id.tvDescription)
        TextView descriptionView;
        @BindView(R.id.tvEdit)
        TextView editView;
        @BindView(R.id.tvDelete)
        TextView deleteView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the five @BindView fields through MyGameAdapter$ViewHolder_ViewBinding, once
            // per inflated row.
            ButterKnife.bind(this, itemView);
        }
    }
}
