/*
 * Lists subjects in a RecyclerView, showing each subject's name, its description passed through
 * HtmlTextUtils.stripHtmlWhitespace, and a line with its article count. Tapping a row opens that
 * subject through DeepLinkRouter. The Context for inflation and navigation is captured from the
 * first parent passed to onCreateViewHolder, so binding and clicks depend on a holder having been
 * created first.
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
import com.telvedex.mindlib.entity.BmobSubject;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.navigation.DeepLinkRouter;

import java.util.List;
import java.util.Locale;

public class FollowSubjectAdapter extends RecyclerView.Adapter<FollowSubjectAdapter.ViewHolder> {
    /**
     * Held by reference; getItemCount follows its current size, so the caller must notify the
     * adapter after changing it.
     */
    private List<BmobSubject> subjects;
    private Context context;

    public FollowSubjectAdapter(List<BmobSubject> subjects) {
        this.subjects = subjects;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Final so the click listener can capture it; the listener is replaced on every bind, so a
        // recycled row always opens the subject it currently shows.
        final BmobSubject subject = subjects.get(position);
        holder.titleView.setText(subject.getName());
        holder.descriptionView.setText(HtmlTextUtils.stripHtmlWhitespace(subject.getDescription()));
        // Locale.CHINA fixes how the number is formatted; the count is inserted into a fixed text
        // template through %d.
        holder.articleCountView.setText(String.format(Locale.CHINA, "共有%d文章", subject.getArticleCount()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the context captured in onCreateViewHolder, not the clicked view's own
                // context.
                DeepLinkRouter.openSubject(context, subject);
            }
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the first parent's context is stored and reused for all later rows.
        if (context == null) context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_follow_subject, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_title)
        TextView titleView;
        @BindView(R.id.text_description)
        TextView descriptionView;
        @BindView(R.id.text_article_count)
        TextView articleCountView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
