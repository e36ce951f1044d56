/*
 * Binds a list of ArticleInfo to rank rows. Each row shows its place, taken from the list
 * position, along with the title, the author's nickname and the rank text from the article itself.
 * A tap opens the article through DeepLinkRouter. The constructor keeps the caller's list by
 * reference, so changes to that list show up only after the caller notifies the adapter. Both
 * binding and clicks use the context cached at the first onCreateViewHolder.
 */
package com.telvedex.mindlib.adapter.ranklist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.entity.help.ArticleInfo;
import com.telvedex.mindlib.utils.navigation.DeepLinkRouter;

import java.util.List;

/**
 * Rows of one article rank: position, title, author and the rank text served with each article.
 */
public class ArticleRankListAdapter extends RecyclerView.Adapter<ArticleRankListAdapter.ViewHolder> {
    private final List<ArticleInfo> articles;
    /**
     * Null until the first onCreateViewHolder, which takes it from that parent. Every later bind
     * and click reuses it.
     */
    private Context context;
    private int rankId;

    public ArticleRankListAdapter(List<ArticleInfo> articles) {
        this.articles = articles;
    }

    public void onItemChanged(int rankId) {
        this.rankId = rankId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rank_article, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ArticleInfo article = articles.get(position);
        // Positions are zero-based, so position 0 shows "1" and position 9 shows "10".
        holder.rankView.setText(String.valueOf(position + 1));
        holder.titleView.setText(article.getTitle());
        // An article with no author gets an empty nickname instead of a NullPointerException.
        holder.authorView.setText(article.getAuthor() == null ? "" : article.getAuthor().getNickname());
        holder.rankInfoView.setText(article.getRankInfo());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The article is captured per bind. A recycled holder gets a new listener each
                // time, so it always opens the article it now shows.
                DeepLinkRouter.openArticle(context, article);
            }
        });
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView rankView;
        final TextView titleView;
        final TextView authorView;
        final TextView rankInfoView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // These ids must exist in item_rank_article. The view with id imageview_rank must be a
            // TextView there, because the holder sets text on it.
            rankView = itemView.findViewById(R.id.imageview_rank);
            titleView = itemView.findViewById(R.id.textview_title);
            authorView = itemView.findViewById(R.id.textview_nickname);
            rankInfoView = itemView.findViewById(R.id.textview_extra_info);
        }
    }
}
