/*
 * Shows local game saves in a RecyclerView, one row per element of the list given to the
 * constructor. Each row shows the save's name and its modify time formatted to the minute. Taps go
 * to one listener: the row itself and its load label both call onLoad, and the delete label calls
 * onDelete. The adapter keeps the caller's list, not a copy, so changes to that list need an
 * adapter notify call to appear.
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
import com.telvedex.mindlib.entity.local.LocalGameSave;
import com.telvedex.mindlib.utils.DateUtils;

import java.util.Date;
import java.util.List;

public class GameSaveAdapter extends RecyclerView.Adapter<GameSaveAdapter.ViewHolder> {

    private List<LocalGameSave> saves;
    private Context context;
    private OnSaveActionListener listener;

    public GameSaveAdapter(List<LocalGameSave> saves) {
        this.saves = saves;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is cached from the first parent and reused for every later inflation.
        if (context == null)
            context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_game_save, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final LocalGameSave save = saves.get(position);
        // The modify date is applied as a millisecond count through setTime. A save with no date
        // shows the time of binding, which changes each time the row is rebound.
        Date date = new Date();
        if (save.getModifyDate() != null) date.setTime(save.getModifyDate());
        holder.timeView.setText(DateUtils.format2(date, "yyyy-MM-dd HH:mm"));
        holder.titleView.setText(save.getName());
        // Handlers are set again on each bind so a recycled row reports its current save. The
        // position comes from getAdapterPosition at click time and can be NO_POSITION while the
        // row is being removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onLoad(save, holder.getAdapterPosition());
            }
        });
        holder.loadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onLoad(save, holder.getAdapterPosition());
            }
        });
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onDelete(save, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return saves.size();
    }

    /**
     * Only one listener is held, and a new call replaces it. While it is null, taps do nothing.
     */
    public void setOnItemClickListener(OnSaveActionListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textView_time)
        TextView timeView;
        @BindView(R.id.textView_title)
        TextView titleView;
        @BindView(R.id.textView_load)
        TextView loadView;
        @BindView(R.id.textView_delete)
        TextView deleteView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Each callback gets both the save and its position at click time, so the caller can remove
     * that entry from the list and notify the adapter at that index.
     */
    public interface OnSaveActionListener {
        void onLoad(LocalGameSave save, int position);

        void onDelete(LocalGameSave save, int position);
    }

}
