package com.telvedex.mindlib.adapter.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.entity.table.tools.BmobMusicTag;

import java.util.List;

public class MusicTagAdapter extends RecyclerView.Adapter<MusicTagAdapter.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.titleView)
        TextView titleView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public MusicTagAdapter(List<BmobMusicTag> tags) {
        this.tags = tags;
    }

    private List<BmobMusicTag> tags;
    private Context context;

    /**
     * Adapter position of the highlighted row. It is compared against the position in
     * onBindViewHolder.
     */
    private int selectedPosition;
    private int selectedColor;
    private int normalColor;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Theme colors are resolved once from the first parent's context and reused for every row.
        if (context == null) {
            this.context = parent.getContext();
            selectedColor = ThemeUtils.getColorById(context, R.color.colorPrimaryLight);
            normalColor = ThemeUtils.getColorById(context, R.color.colorBackgroundLight);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_music_tag, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final BmobMusicTag tag = tags.get(position);
        holder.titleView.setText(tag.getTitle());
        // The background is set in both cases because recycled rows keep their previous color.
        holder.itemView.setBackgroundColor(position == selectedPosition ? selectedColor : normalColor);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = holder.getAdapterPosition();
                // The whole list is refreshed, since the previously highlighted row's position is
                // not tracked separately.
                notifyDataSetChanged();
                if (itemClickListener != null) itemClickListener.onTagClick(tag);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public interface OnTagClickListener {
        void onTagClick(BmobMusicTag tag);
    }

    private OnTagClickListener itemClickListener;

    public void setOnItemClickListener(OnTagClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
