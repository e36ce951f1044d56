/*
 * Shows draft entries, one row per entry in the list given to the constructor, each with modify
 * time, title, optional collection name and upload state. The Context is taken from the first
 * parent in onCreateViewHolder and is needed later by onBindViewHolder for the collection string.
 * Tapping the row or its edit view reports onDraftOpen, and the delete view reports onDraftDelete,
 * each only when a listener is set.
 */
package com.telvedex.mindlib.adapter.editor;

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
import com.telvedex.mindlib.entity.local.LocalArticleDraft;
import com.telvedex.mindlib.utils.DateUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.ParseUtils;

import java.util.Date;
import java.util.List;

public class ArticleDraftAdapter extends RecyclerView.Adapter<ArticleDraftAdapter.ViewHolder> {

    private List<LocalArticleDraft> drafts;
    private ArticleDraftAdapter.OnDraftActionListener itemListener;

    private Context context;

    public ArticleDraftAdapter(List<LocalArticleDraft> drafts) {
        this.drafts = drafts;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        LocalArticleDraft articleDraft = drafts.get(position);

        // 时间日期
        Date modifyTime = new Date();
        // modifyTime starts as the current time, so a draft with no modify date shows the current
        // time; otherwise the stored value replaces it.
        if (articleDraft.getModifyDate() != null) {
            modifyTime.setTime(articleDraft.getModifyDate());
        }

        String showTime = DateUtils.format2(modifyTime, "yyyy-MM-dd HH:mm");
        holder.timeView.setText(showTime);

        // 标题
        holder.titleView.setText(articleDraft.getTitle());

        // 所属合集
        if (HtmlTextUtils.isEmptyString(articleDraft.getArticleName())) {
            // GONE rather than INVISIBLE, so the row closes up when the draft has no collection
            // name.
            holder.descriptionView.setVisibility(View.GONE);
        } else {
            holder.descriptionView.setText(context.getString(R.string.edit_draft_item_description, articleDraft.getArticleName()));
            holder.descriptionView.setVisibility(View.VISIBLE);
        }

        // 上传状态
        int syncStatus = ParseUtils.intOrDefault(articleDraft.getSyncStatus(), 0);
        // Only a status of 1 shows the uploaded text; any other value, including the 0 fallback
        // given to intOrDefault, shows the upload-later text.
        if (syncStatus != 1) {
            holder.statusView.setText(R.string.edit_draft_item_uploadLater);
        } else {
            holder.statusView.setText(R.string.edit_draft_item_uploaded);
        }

        // Listeners are reattached on every bind, and itemListener is read at tap time, so a
        // listener set after binding still receives taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    // getAdapterPosition returns the row's position at tap time, which can differ
                    // from its bind-time position after inserts or removals, and is
                    // RecyclerView.NO_POSITION while the row is being removed.
                    itemListener.onDraftOpen(articleDraft, holder.getAdapterPosition());
                }
            }
        });

        holder.editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onDraftOpen(articleDraft, holder.getAdapterPosition());
                }
            }
        });

        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onDraftDelete(articleDraft, holder.getAdapterPosition());
                }
            }
        });
    }

    @NonNull
    @Override
    public ArticleDraftAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        if (context == null) {
            context = viewGroup.getContext();
        }
        // attachToRoot is false because RecyclerView attaches the row itself; the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_article_draft, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return drafts.size();
    }

    /**
     * ButterKnife.bind fills the six TextViews from the annotated ids, so each of those ids must
     * exist in item_article_draft.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.draft_time)
        TextView timeView;

        @BindView(R.id.draft_status)
        TextView statusView;

        @BindView(R.id.item_title)
        TextView titleView;

        @BindView(R.id.item_description)
        TextView descriptionView;

        @BindView(R.id.draft_edit)
        TextView editView;

        @BindView(R.id.draft_delete)
        TextView deleteView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Keeps a single listener: a new one replaces the old one, and null turns off every row
     * action.
     */
    public void setOnItemClickListener(ArticleDraftAdapter.OnDraftActionListener itemClick) {
        this.itemListener = itemClick;
    }

    public interface OnDraftActionListener {

        void onDraftOpen(LocalArticleDraft draft, int position);

        void onDraftDelete(LocalArticleDraft draft, int position);
    }

}
