/*
 * Shows subject tags as a single-selection list: the selected row gets one theme colour as its
 * background, and every other row gets another. Both colours are resolved through ThemeUtils only
 * once, with the Context of the first parent. A tap records the new selection, rebinds every row
 * and then notifies the OnTagClickListener.
 */
package com.telvedex.mindlib.adapter.subject;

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
import com.telvedex.mindlib.entity.table.BmobSubjectTag;

import java.util.List;

public class SubjectTagAdapter extends RecyclerView.Adapter<SubjectTagAdapter.ViewHolder> {

    private int selectedColor;
    private int normalColor;
    /**
     * Starts at 0, so the first row shows as selected before any tap.
     */
    private int selectedPosition;
    private List<BmobSubjectTag> tags;
    private OnTagClickListener clickListener;
    private Context context;

    public SubjectTagAdapter(List<BmobSubjectTag> tags) {
        this.tags = tags;
    }

    @NonNull
    @Override
    public SubjectTagAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
            // The colours are resolved only inside this first-create branch. This adapter instance
            // keeps those two values for all later binds.
            selectedColor = ThemeUtils.getColorById(context, R.color.page_background);
            normalColor = ThemeUtils.getColorById(context, R.color.page_color_dark_gray);
        }
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_subject_tag, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SubjectTagAdapter.ViewHolder holder, int position) {
        final BmobSubjectTag tag = tags.get(position);
        holder.titleView.setText(tag.getTitle());
        // Every bind writes a background colour, so a recycled row that was selected loses the
        // highlight when it is rebound at another position.
        int color = position == selectedPosition ? selectedColor : normalColor;
        holder.itemView.setBackgroundColor(color);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with row 0 selected, tapping row 2 sets selectedPosition to 2.
                // notifyDataSetChanged then rebinds all rows, so row 2 turns selectedColor and row
                // 0 normalColor. After that, the listener gets row 2's tag.
                selectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
                if (clickListener != null) {
                    clickListener.onTagClick(tag);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public void setOnItemClickListener(OnTagClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnTagClickListener {
        void onTagClick(BmobSubjectTag tag);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView titleView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
