/*
 * Lists local drawing drafts; each row shows the modify time, the title and an optional
 * description, plus edit and delete actions. onBindViewHolder wires three click targets to
 * OnDraftActionListener: the row and the edit text both report onDraftClick, and the delete text
 * reports onDraftDelete. The drafts list is kept by reference, so an item removed in response to
 * the delete callback disappears only after the caller notifies the adapter.
 */
package com.telvedex.mindlib.adapter.draw;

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
import com.telvedex.mindlib.entity.local.LocalDrawingDraft;
import com.telvedex.mindlib.utils.DateUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;

import java.util.Date;
import java.util.List;

public class DrawDraftAdapter extends RecyclerView.Adapter<DrawDraftAdapter.ViewHolder> {
    private Context context;
    private List<LocalDrawingDraft> drafts;

    private OnDraftActionListener listener;


    /**
     * Callbacks receive the draft captured at bind time and the holder's adapter position read at
     * click time.
     */
    public interface OnDraftActionListener {
        void onDraftClick(LocalDrawingDraft draft, int position);

        void onDraftDelete(LocalDrawingDraft draft, int position);
    }

    public DrawDraftAdapter(List<LocalDrawingDraft> drafts) {
        this.drafts = drafts;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final LocalDrawingDraft draft = drafts.get(position);

        // Without a modify date, the Date keeps its construction time, so the row shows the
        // current time.
        Date date = new Date();
        if (draft.getModifyDate() != null) {
            date.setTime(draft.getModifyDate());
        }
        // DateUtils.format2 renders the date with the pattern yyyy-MM-dd HH:mm.
        holder.timeView.setText(DateUtils.format2(date, "yyyy-MM-dd HH:mm"));
        holder.titleView.setText(draft.getTitle());
        holder.descriptionView.setText(draft.getDescription());
        // Visibility is set on every bind, so a recycled holder cannot keep the previous row's
        // state. An empty description collapses the view with GONE.
        holder.descriptionView.setVisibility(HtmlTextUtils.isEmptyString(draft.getDescription()) ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // getAdapterPosition can differ from the bind-time position after insertions or
                // removals. It is RecyclerView.NO_POSITION when the holder has no position, so
                // listeners need to check it before indexing drafts.
                listener.onDraftClick(draft, holder.getAdapterPosition());
            }
        });

        // Edit triggers the same callback as tapping the row.
        holder.editView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDraftClick(draft, holder.getAdapterPosition());
            }
        });

        holder.deleteView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onDraftDelete(draft, holder.getAdapterPosition());
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context comes from the first parent and is reused for later inflations.
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_draft, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return drafts.size();
    }

    /**
     * The listener set here receives both draft clicks and delete events.
     */
    public void setOnItemClickListener(OnDraftActionListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView timeView;
        @BindView(R.id.tv_title)
        TextView titleView;
        @BindView(R.id.tv_description)
        TextView descriptionView;
        @BindView(R.id.tv_edit)
        TextView editView;
        @BindView(R.id.tv_delete)
        TextView deleteView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
