/*
 * Lists article series with a title, an optional description and a label chosen by series type,
 * and reports row taps to an optional listener. The list is handed in at construction and kept as
 * is. onCreateViewHolder caches the Context from the first parent and inflates each row.
 * onBindViewHolder then fills a holder whose fields ButterKnife binds.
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

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.entity.BmobArticleSeries;
import com.telvedex.mindlib.utils.HtmlTextUtils;

import java.util.List;

public class AllArticleSeriesAdapter extends RecyclerView.Adapter<AllArticleSeriesAdapter.ViewHolder> {

    private final List<BmobArticleSeries> series;
    private Context context;
    private OnSeriesClickListener clickListener;

    public AllArticleSeriesAdapter(List<BmobArticleSeries> series) {
        this.series = series;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final BmobArticleSeries articleSeries = series.get(position);
        holder.titleView.setText(articleSeries.getTitle());

        // Visibility is set in both branches because holders are recycled. Without that, a row
        // hidden for an empty description would stay hidden when rebound to a series that has one.
        if (!HtmlTextUtils.isEmptyString(articleSeries.getDescription())) {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText(articleSeries.getDescription());
        } else {
            holder.contentView.setVisibility(View.GONE);
        }

        // A null type is treated as 0. Any value other than 1 or 2, such as 0 or 3, gets the third
        // label.
        Integer type = articleSeries.getType();
        if (type == null) {
            type = 0;
        }
        if (type == 1) {
            holder.typeView.setText(R.string.article_series_type_common);
        } else if (type == 2) {
            holder.typeView.setText(R.string.article_series_type_longtext);
        } else {
            holder.typeView.setText(R.string.article_series_type_normal);
        }
        // The series is captured per bind. With no listener set, a tap does nothing.
        holder.itemView.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onSeriesClick(articleSeries);
            }
        });
    }

    @NonNull
    @Override
    public AllArticleSeriesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the first parent's Context is kept, and later inflations reuse it.
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_all_article_series, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return series.size();
    }

    public void setOnItemClickListener(OnSeriesClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnSeriesClickListener {
        void onSeriesClick(BmobArticleSeries articleSeries);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView titleView;
        @BindView(R.id.description)
        TextView contentView;
        @BindView(R.id.type)
        TextView typeView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
