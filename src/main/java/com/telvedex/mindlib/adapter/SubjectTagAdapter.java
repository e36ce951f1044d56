/*
 * Shows subjects as selectable tags, with at most one highlighted, tracked by an index into the
 * caller's list. A click or selectSubject changes that index, getSelectedSubject reads it back,
 * and the bind step turns it into each row's selected state. The listener hears every tag click,
 * including repeated clicks on the tag already selected.
 */
package com.telvedex.mindlib.adapter;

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
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.entity.BmobSubject;

import java.util.List;

public class SubjectTagAdapter extends RecyclerView.Adapter<SubjectTagAdapter.ViewHolder> {

    private Context context;
    private List<BmobSubject> subjects;
    /**
     * -1 means nothing is selected.
     */
    private int selectedPosition = -1;
    private OnSubjectSelectedListener selectionListener;

    public SubjectTagAdapter(List<BmobSubject> list) {
        subjects = list;
    }

    /**
     * Starts at the first item, so an unknown id leaves index 0 selected. It does not refresh the
     * rows, so callers must notify the adapter to redraw the highlight.
     */
    public void selectSubject(String objectId) {
        selectedPosition = 0;
        for (int i = 0; i < subjects.size(); i++) {
            if (subjects.get(i).getObjectId().equals(objectId)) {
                selectedPosition = i;
                break;
            }
        }
    }

    public BmobSubject getSelectedSubject() {
        // The modulo keeps an old index in range after the list shrinks; for example, index 5 with
        // 3 subjects returns item 2.
        return subjects.isEmpty() || selectedPosition == -1 ?
                null : subjects.get(selectedPosition % subjects.size());
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_item_subject_tag_title)
        TextView nameView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            this.context = parent.getContext();
        }

        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.recycler_item_subject_tag, parent, false);

        final ViewHolder holder = new ViewHolder(itemView);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BmobSubject topic = subjects.get(position);
        holder.nameView.setText(topic.getName());
        // Both branches are needed because recycled rows keep their previous selected state.
        if (position == selectedPosition) {
            holder.nameView.setSelected(true);
        } else {
            holder.nameView.setSelected(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full refresh rebinds the old row too, clearing its highlight. It is skipped
                // when the same tag is clicked again.
                if (holder.getAdapterPosition() != selectedPosition) {
                    selectedPosition = holder.getAdapterPosition();
                    notifyDataSetChanged();
                }
                if (selectionListener != null) {
                    selectionListener.onSubjectSelected(topic);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    public void setOnItemSelectedListener(OnSubjectSelectedListener listener) {
        this.selectionListener = listener;
    }

    public interface OnSubjectSelectedListener {
        void onSubjectSelected(BmobSubject topic);
    }
}
