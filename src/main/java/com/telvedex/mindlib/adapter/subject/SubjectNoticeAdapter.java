/*
 * Shows subject notices, one SubjectNoticeView per row, built in code with no layout inflation.
 * onBindViewHolder copies each notice's title, bold flag, tag name, tag colour and scheme onto the
 * row view. It writes every one of these fields, so a recycled view keeps nothing from its
 * previous notice.
 */
package com.telvedex.mindlib.adapter.subject;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvedex.mindlib.entity.help.subject.SubjectNotice;
import com.telvedex.mindlib.widget.subject.SubjectNoticeView;

import java.util.List;

public class SubjectNoticeAdapter extends RecyclerView.Adapter<SubjectNoticeAdapter.NoticeViewHolder> {

    private List<SubjectNotice> notices;
    private Context context;

    @Override
    public void onBindViewHolder(@NonNull NoticeViewHolder holder, int position) {
        SubjectNotice info = notices.get(position);
        SubjectNoticeView itemView = holder.noticeView;
        itemView.setTitle(info.getTitle());
        itemView.setTitleBold(info.isTitleBold());
        itemView.setTag(info.getTagName());
        itemView.setTagColor(info.getTagColor());
        itemView.setScheme(info.getScheme());
    }

    @NonNull
    @Override
    public NoticeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        // Every holder wraps a SubjectNoticeView, so the instanceof check in NoticeViewHolder
        // always passes for holders made here.
        return new NoticeViewHolder(new SubjectNoticeView(context));
    }

    @Override
    public int getItemCount() {
        return notices == null ? 0 : notices.size();
    }

    static class NoticeViewHolder extends RecyclerView.ViewHolder {
        SubjectNoticeView noticeView;

        public NoticeViewHolder(@NonNull View itemView) {
            super(itemView);
            // noticeView stays null for any other view type. This adapter only creates
            // SubjectNoticeView rows.
            if (itemView instanceof SubjectNoticeView) {
                noticeView = (SubjectNoticeView) itemView;
            }
        }
    }
}
