/*
 * Shows game drafts in a RecyclerView, one row per element of the list passed to the constructor,
 * and reports taps through a single listener. Each row shows the last modified time and the draft
 * title. When the draft links to a game with a non-empty title, the row also shows a line naming
 * that game. Tapping the row or its edit label calls onOpen, and the delete label calls onDelete.
 * The adapter keeps the caller's list, not a copy, so changes to that list appear only after the
 * caller notifies the adapter.
 */
package com.telvedex.mindlib.adapter.game;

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
import com.telvedex.mindlib.entity.table.BmobGameDraft;
import com.telvedex.mindlib.utils.DateUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;

import java.util.Date;
import java.util.List;

public class GameDraftAdapter extends RecyclerView.Adapter<GameDraftAdapter.ViewHolder> {

    private List<BmobGameDraft> drafts;
    private Context context;
    private OnDraftActionListener listener;

    public GameDraftAdapter(List<BmobGameDraft> drafts) {
        this.drafts = drafts;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context comes from the first parent seen and is reused by onBindViewHolder for the
        // description string, so binding relies on a holder having been created first.
        if (context == null)
            context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_game_draft, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final BmobGameDraft draft = drafts.get(position);

        // Without a modify date the row shows the time of binding. A stored date is parsed to the
        // second and then shown only to the minute, so its seconds are dropped.
        Date date = new Date();
        if (draft.getModifyDate() != null) {
            date = DateUtils.parseWithPattern(draft.getModifyDate().getIso(), "yyyy-MM-dd HH:mm:ss");
        }

        holder.timeView.setText(DateUtils.format2(date, "yyyy-MM-dd HH:mm"));
        holder.titleView.setText(draft.getTitle());
        // Both branches set visibility because rows are recycled: without the GONE branch, a draft
        // with no game could show the description left over from an earlier draft.
        if (draft.getGame() != null && !HtmlTextUtils.isEmptyString(draft.getGame().getTitle())) {
            holder.descriptionView.setText(context.getString(R.string.game_draft_description, draft.getGame().getTitle()));
            holder.descriptionView.setVisibility(View.VISIBLE);
        } else {
            holder.descriptionView.setVisibility(View.GONE);
        }
        // Handlers are attached again on every bind so each one captures this row's draft. The
        // position is read at click time with getAdapterPosition, so it follows later moves, but
        // it can be NO_POSITION while the row is being removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onOpen(draft, holder.getAdapterPosition());
            }
        });
        holder.editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onOpen(draft, holder.getAdapterPosition());
            }
        });
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onDelete(draft, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return drafts.size();
    }

    /**
     * Only one listener is kept, and a later call replaces it. While it is null, taps do nothing.
     */
    public void setOnItemClickListener(OnDraftActionListener listener) {
        this.listener = listener;
    }

    public interface OnDraftActionListener {
        void onOpen(BmobGameDraft draft, int position);

        void onDelete(BmobGameDraft draft, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textView_time)
        TextView timeView;
        @BindView(R.id.textView_title)
        TextView titleView;
        @BindView(R.id.textView_description)
        TextView descriptionView;
        @BindView(R.id.textView_edit)
        TextView editView;
        @BindView(R.id.textView_delete)
        TextView deleteView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
