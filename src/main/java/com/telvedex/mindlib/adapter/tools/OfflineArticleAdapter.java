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

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.entity.local.OfflineArticle;
import com.telvedex.mindlib.utils.DateUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;

import java.util.Date;
import java.util.List;

public class OfflineArticleAdapter extends RecyclerView.Adapter<OfflineArticleAdapter.ViewHolder> {

    public OfflineArticleAdapter(List<OfflineArticle> articles) {
        this.articles = articles;
    }

    private List<OfflineArticle> articles;
    private Context context;
    /**
     * Global switch for descriptions. Even when it is true, an empty description is hidden.
     */
    private boolean showDescription = true;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is captured once and reused for inflating rows and for the string resource
        // in onBindViewHolder.
        if (context == null) {
            this.context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_offline_article, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final OfflineArticle article = articles.get(position);
        holder.titleView.setText(article.getTitle());
        holder.sourceView.setText(article.getSubjectName());
        // The text is set even when the view will be hidden, so turning descriptions back on shows
        // the right content after the rebind.
        holder.descriptionView.setText(article.getDescription());
        if (showDescription && !HtmlTextUtils.isEmptyString(article.getDescription())) {
            holder.descriptionView.setVisibility(View.VISIBLE);
        } else {
            holder.descriptionView.setVisibility(View.GONE);
        }
        // The date starts as the current time, so an article with no creation date shows the
        // moment it was bound. Otherwise the stored value is applied as milliseconds since the
        // epoch.
        Date date = new Date();
        if (article.getCreateDate() != null) {
            date.setTime(article.getCreateDate());
        }
        // Pattern with year, month, day and 24-hour hours and minutes, without seconds.
        String time = DateUtils.format2(date, "yyyy-MM-dd HH:mm");
        // The formatted time is passed as the argument of the time_format string resource.
        holder.createTimeView.setText(context.getString(R.string.time_format, time));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onArticleClick(article);
                }
            }
        });
    }

    public void setShowDescription(boolean showDescription) {
        // Skipping the notify when the value is unchanged avoids rebinding every row for nothing.
        if (this.showDescription != showDescription) {
            this.showDescription = showDescription;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    public interface OnArticleClickListener {
        void onArticleClick(OfflineArticle article);
    }

    /**
     * Null until set; row clicks are ignored until then.
     */
    private OnArticleClickListener itemClickListener;

    /**
     * The fields are set by ButterKnife.bind in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.titleView)
        TextView titleView;
        @BindView(R.id.descriptionView)
        TextView descriptionView;
        @BindView(R.id.sourceView)
        TextView sourceView;
        @BindView(R.id.createTimeView)
        TextView createTimeView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnArticleClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
