/*
 * Shows recently browsed articles, one row each, as title and description in a RecyclerView.
 * Tapping a row opens ArticleActivity with the article's title, object id and subject name.
 * context is taken from the first parent in onCreateViewHolder and later used for starting the
 * activity.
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
import com.telvedex.mindlib.activity.ArticleActivity;
import com.telvedex.mindlib.entity.BmobArticle;
import com.telvedex.mindlib.entity.BmobSubject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.PointerType;

import java.util.List;

public class RecentBrowseAdapter extends RecyclerView.Adapter<RecentBrowseAdapter.ViewHolder> {
    private List<BmobArticle<BmobSubject, BmobUser, PointerType>> articles;
    /**
     * Set by onCreateViewHolder before any row is bound or clicked.
     */
    private Context context;

    public RecentBrowseAdapter(List<BmobArticle<BmobSubject, BmobUser, PointerType>> articles) {
        this.articles = articles;
    }

    @Override
    public void onBindViewHolder(@NonNull RecentBrowseAdapter.ViewHolder holder, int position) {
        // The raw type drops the generic parameters, so getSubject returns Object and needs the
        // cast below.
        final BmobArticle article = articles.get(position);
        holder.titleView.setText(article.getTitle());
        holder.descriptionView.setText(article.getDescription());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An article with no subject passes an empty name rather than null.
                String subject = article.getSubject() != null ? ((BmobSubject) article.getSubject()).getName() : "";
                ArticleActivity.start(context, article.getTitle(),
                        article.getObjectId(), subject);
            }
        });
    }

    @NonNull
    @Override
    public RecentBrowseAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_recent_browse, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.titleView)
        TextView titleView;
        @BindView(R.id.descriptionView)
        TextView descriptionView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
