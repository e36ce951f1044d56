/*
 * Shows a user's collected articles as a RecyclerView list and reports row, edit and delete taps
 * to one listener. Each row has a header image, title, type and description. onCreateViewHolder
 * inflates each row and caches the parent's Context, which onBindViewHolder later needs for Glide
 * and for the text-image fallback. ButterKnife fills the holder's views. The listener is read when
 * a tap happens, so setOnItemClickListener can be called before or after rows are bound.
 */
package com.telvedex.mindlib.adapter.account;

import com.amulyakhare.textdrawable.TextDrawable;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.entity.help.ArticleCollectInfo;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;

import java.util.List;

public class MyArticleCollectAdapter extends RecyclerView.Adapter<MyArticleCollectAdapter.ViewHolder> {
    /**
     * The constructor stores this reference as given, so a caller that changes the list must
     * notify the adapter to keep getItemCount and binding in step.
     */
    private List<ArticleCollectInfo> articles;
    private ArticleCollectActionListener listener;
    /**
     * Null until the first row is created; onBindViewHolder relies on onCreateViewHolder having
     * run first, which RecyclerView ensures for any holder it binds.
     */
    private Context context;

    public MyArticleCollectAdapter(List<ArticleCollectInfo> articles) {
        this.articles = articles;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_article_collect, parent, false);
        return new ViewHolder(view);
    }

    private String extractHeaderUrl(ArticleCollectInfo article) {
        // Returns the empty string when the article has no header image, which sends binding down
        // the text fallback branch.
        return article.getHeaderImage() != null ? article.getHeaderImage().getUrl() : "";
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final ArticleCollectInfo article = articles.get(position);
        String url = extractHeaderUrl(article);
        if (!HtmlTextUtils.isEmptyString(url)) {
            Glide.with(context).load(url)
                    .placeholder(R.drawable.placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(holder.headerView);
        } else {
            // Cancels any earlier image request on this recycled view so a late result cannot
            // replace the fallback drawable set below.
            Glide.with(context).clear(holder.headerView);
            // No header image: show the first character of the title instead
            TextDrawable.IConfigBuilder config = TextDrawable.builder().beginConfig();
            // The font size is given as 15sp and converted to pixels for the current display
            // density.
            config.fontSize(DisplayUtils.spToPx(context, 15.0F));
            TextDrawable drawable = config.endConfig()
                    .buildRect(HtmlTextUtils.firstChar(article.getTitle()), Color.parseColor("#26C6DA"));
            holder.headerView.setImageDrawable(drawable);
        }
        holder.titleView.setText(article.getTitle());
        holder.typeView.setText(article.getTypeInfo());
        String description = article.getDescription();
        holder.descriptionView.setText(description);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position is read at tap time rather than captured at bind, so it follows
                    // moves made since; it can be RecyclerView.NO_POSITION if the row is being
                    // removed.
                    listener.onItemClick(article, holder.getAdapterPosition());
                }
            }
        });
        holder.editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onEditClick(article, holder.getAdapterPosition());
                }
            }
        });
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDeleteClick(article, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    /**
     * Replaces any earlier listener; passing null turns all three tap callbacks into no-ops.
     */
    public void setOnItemClickListener(ArticleCollectActionListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivHeader)
        ImageView headerView;
        @BindView(R.id.tvTitle)
        TextView titleView;
        @BindView(R.id.tvDescription)
        TextView descriptionView;

        @BindView(R.id.tvEdit)
        TextView editView;
        @BindView(R.id.tvDelete)
        TextView deleteView;
        @BindView(R.id.tvType)
        TextView typeView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView through
            // MyArticleCollectAdapter$ViewHolder_ViewBinding, once per inflated row.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Each callback receives the article captured at bind time and the holder's adapter position
     * at the moment of the tap.
     */
    public interface ArticleCollectActionListener {
        void onItemClick(ArticleCollectInfo article, int position);

        void onEditClick(ArticleCollectInfo article, int position);

        void onDeleteClick(ArticleCollectInfo article, int position);
    }
}
