/*
 * Lists articles in a RecyclerView with avatar, creation time, title and a description that is
 * hidden when blank. The mode field switches rows between two behaviors: by default each row shows
 * edit and delete actions reported to an OnItemActionListener and a tap opens the article through
 * DeepLinkRouter. In mode 2 the actions are hidden and a tap posts the article on EventBus and
 * finishes the hosting activity. The Context for inflation, Glide, strings and navigation comes
 * from the first parent passed to onCreateViewHolder.
 */
package com.telvedex.mindlib.adapter.account;

import android.app.Activity;
import android.content.Context;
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
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.data.article.ArticleHolder;
import com.telvedex.mindlib.entity.BmobArticle;
import com.telvedex.mindlib.entity.BmobSubject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.PointerType;
import com.telvedex.mindlib.utils.DateUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.navigation.DeepLinkRouter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class MyArticleAdapter extends RecyclerView.Adapter<MyArticleAdapter.ViewHolder> {
    private List<BmobArticle<BmobSubject, BmobUser, PointerType>> articles;
    private Context context;
    /**
     * Starts at 1; only the value 2 changes behavior, and any other value acts like 1.
     */
    private int mode;
    /**
     * May be null, in which case edit and delete taps do nothing.
     */
    private OnItemActionListener listener;

    public MyArticleAdapter(List<BmobArticle<BmobSubject, BmobUser, PointerType>> articles) {
        this.articles = articles;
        this.mode = 1;
    }

    /**
     * Returns an empty string when the author has no header image; the author itself is read
     * without a check, so each article here needs one.
     */
    private String getAuthorHeaderUrl(BmobArticle<BmobSubject, BmobUser, PointerType> article) {
        if (article.getAuthor().getHeaderImage() != null) {
            return article.getAuthor().getHeaderImage().getUrl();
        } else {
            return "";
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final BmobArticle<BmobSubject, BmobUser, PointerType> article = articles.get(position);

        // Loads the avatar as a bitmap with a gray placeholder, caches the source data on disk,
        // and crops it to a circle.
        Glide.with(context)
                .asBitmap()
                .load(getAuthorHeaderUrl(article))
                .placeholder(R.drawable.ic_account_circle_gray)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .transform(new CircleCrop())
                .into(holder.headerView);
        // Formats the creation time with the fixed pattern yyyy-MM-dd HH:mm through
        // DateUtils.format2.
        holder.timeView.setText(DateUtils.format2(article.getCreatedAt(), "yyyy-MM-dd HH:mm"));
        holder.titleView.setText(article.getTitle());
        String description = getDisplayDescription(article);
        holder.descriptionView.setText(description);
        // Visibility is decided on the stripped text while the view shows the unstripped one, so a
        // description that is blank after HtmlTextUtils.stripHtmlWhitespace hides the view.
        holder.descriptionView.setVisibility(HtmlTextUtils.isEmptyString(
                HtmlTextUtils.stripHtmlWhitespace(description)) ? View.GONE : View.VISIBLE);

        // The action row's visibility is decided at bind time, so a setMode call only affects rows
        // bound afterwards; the row click below reads mode when tapped.
        if (mode == 2) {
            holder.actionLayout.setVisibility(View.GONE);
        } else {
            holder.actionLayout.setVisibility(View.VISIBLE);
            holder.editView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read at click time, so it reflects moves since binding;
                        // RecyclerView returns NO_POSITION (-1) for a row that is being removed.
                        listener.onEdit(article, holder.getAdapterPosition());
                    }
                }
            });
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDelete(article, holder.getAdapterPosition());
                    }
                }
            });
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In mode 2 the article is handed over as an event and the hosting activity closes
                if (mode == 2) {
                    // Subscribers receive the article wrapped in ArticleHolder; the finish call is
                    // skipped if the captured context is not an Activity.
                    EventBus.getDefault().post(new ArticleHolder(article));
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                } else {
                    DeepLinkRouter.openArticle(context, article);
                }
            }
        });
    }

    /**
     * Returns the article's own description, except that status 1 replaces it with the
     * article_description_collapse string; a null status keeps the description.
     */
    private String getDisplayDescription(BmobArticle<BmobSubject, BmobUser, PointerType> article) {
        String description = article.getDescription();
        Integer status = article.getStatus();
        // The null check comes first because comparing a null Integer with 1 would unbox it and
        // throw NullPointerException.
        if (status != null && status == 1) {
            description = context.getString(R.string.article_description_collapse);
        }
        return description;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the first parent's context is stored; binding, clicks and the status string all use
        // it.
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_article, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Call notifyDataSetChanged afterwards for bound rows to show or hide their actions.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    /**
     * Stores the edit and delete callback; passing null turns those taps into no-ops.
     */
    public void setOnItemClickListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ig_header)
        ImageView headerView;
        @BindView(R.id.text_time)
        TextView timeView;
        @BindView(R.id.text_title)
        TextView titleView;
        @BindView(R.id.text_description)
        TextView descriptionView;
        @BindView(R.id.text_edit)
        TextView editView;
        @BindView(R.id.text_delete)
        TextView deleteView;
        @BindView(R.id.layout_action)
        ViewGroup actionLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks for the edit and delete actions, each given the article and the adapter position
     * read when the tap happened.
     */
    public interface OnItemActionListener {
        void onEdit(BmobArticle<BmobSubject, BmobUser, PointerType> article, int position);

        void onDelete(BmobArticle<BmobSubject, BmobUser, PointerType> article, int position);
    }
}
