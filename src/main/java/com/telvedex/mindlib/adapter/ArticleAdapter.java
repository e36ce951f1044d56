/*
 * Shows a list of articles in one of four card styles, chosen by itemType at construction; subType
 * adjusts details inside the normal card. onCreateViewHolder inflates the layout for itemType, and
 * onBindViewHolder picks the filling code by the holder's class, so the two steps agree as long as
 * itemType does not change. The normal card adds the author avatar, the date, a stats line, a
 * priority tag and the subject name, while the other styles show only a title, a summary or a
 * date. Every row sends throttled taps to the OnArticleClickListener, or opens the article through
 * DeepLinkRouter when no listener is set.
 */
package com.telvedex.mindlib.adapter;

import com.telvedex.mindlib.R;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
import com.telvedex.mindlib.entity.BmobArticle;
import com.telvedex.mindlib.entity.BmobSubject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.PointerType;
import com.telvedex.mindlib.utils.DateUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.navigation.DeepLinkRouter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Cached from the first parent in onCreateViewHolder; Glide, getSummary and the click fallback
     * all use it during binding.
     */
    private Context context;
    /**
     * 1 gives the small card, 2 the text card, 3 the chapter row, and any other value the normal
     * card; it is also returned as the view type of every position.
     */
    private int itemType;
    /**
     * Read only by the normal card. A value of 2 hides the subject name and ranks tags by sub
     * priority, 6 and 7 rank tags by priority, and any other value shows the name and no tag.
     */
    private int subType;
    private List<BmobArticle<BmobSubject, BmobUser, PointerType>> articles;
    private OnArticleClickListener listener;

    /**
     * Defaults to itemType 0, the normal card, and subType 1, which shows the subject name and
     * never a tag.
     */
    public ArticleAdapter(List<BmobArticle<BmobSubject, BmobUser, PointerType>> articles) {
        this(articles, 0, 1);
    }

    public ArticleAdapter(List<BmobArticle<BmobSubject, BmobUser, PointerType>> articles, int itemType, int subType) {
        this.articles = articles;
        this.itemType = itemType;
        this.subType = subType;
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    @Override
    public int getItemViewType(int position) {
        return itemType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final BmobArticle<BmobSubject, BmobUser, PointerType> article = articles.get(position);
        // Dispatches on the holder class made in onCreateViewHolder. The final branch casts
        // without a check, so it relies on every itemType other than 1, 2 and 3 producing a
        // NormalCardViewHolder.
        if (holder instanceof SmallCardViewHolder) {
            SmallCardViewHolder viewHolder = (SmallCardViewHolder) holder;
            viewHolder.findTitleView.setText(article.getTitle());
            String description = getSummary(article);
            viewHolder.findDescriptionView.setText(description);
            // The summary view is hidden when the text is empty after stripHtmlWhitespace, so
            // blank text takes no space.
            if (HtmlTextUtils.isEmptyString(HtmlTextUtils.stripHtmlWhitespace(description))) {
                viewHolder.findDescriptionView.setVisibility(View.GONE);
            } else {
                viewHolder.findDescriptionView.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof TextCardViewHolder) {
            TextCardViewHolder viewHolder = (TextCardViewHolder) holder;
            viewHolder.findTitleView.setText(article.getTitle());
        } else if (holder instanceof ChapterViewHolder) {
            ChapterViewHolder viewHolder = (ChapterViewHolder) holder;
            viewHolder.titleView.setText(article.getTitle());
            viewHolder.dateView.setText(DateUtils.format2(article.getCreatedAt(), "yyyy-MM-dd HH:mm"));
        } else {
            NormalCardViewHolder viewHolder = (NormalCardViewHolder) holder;
            // A null author header image shows the grey account icon; otherwise the avatar loads
            // circle-cropped, with that icon as placeholder and error image.
            if (article.getAuthor().getHeaderImage() != null) {
                Glide.with(this.context).asBitmap().load(article.getAuthor().getHeaderImage().getUrl()).diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.drawable.ic_account_circle_gray).error(R.drawable.ic_account_circle_gray)
                        .transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()).into(viewHolder.findHeaderImg);
            } else {
                // Clearing first cancels any Glide load still attached to this recycled view, so
                // it cannot replace the default icon later.
                Glide.with(this.context).clear(viewHolder.findHeaderImg);
                viewHolder.findHeaderImg.setImageResource(R.drawable.ic_account_circle_gray);
            }
            viewHolder.findUpdateView.setText(DateUtils.format2(article.getCreatedAt(), "yyyy-MM-dd HH:mm"));
            viewHolder.findTitleView.setText(article.getTitle());
            String description = getSummary(article);
            viewHolder.findDescriptionView.setText(description);
            if (HtmlTextUtils.isEmptyString(HtmlTextUtils.stripHtmlWhitespace(description))) {
                viewHolder.findDescriptionView.setVisibility(View.GONE);
            } else {
                viewHolder.findDescriptionView.setVisibility(View.VISIBLE);
            }

            // The stats line is hidden only when reads, likes and comments are all zero; otherwise
            // formatStats leaves out each zero count.
            if (article.getReadCount() == 0 && article.getThumbUpCount() == 0 && article.getCommentCount() == 0) {
                viewHolder.findInfoView.setVisibility(View.GONE);
            } else {
                viewHolder.findInfoView.setVisibility(View.VISIBLE);
                viewHolder.findInfoView.setText(formatStats(article.getReadCount(),
                        article.getThumbUpCount(), article.getCommentCount()));
            }
            bindTag(viewHolder.tagView, article);
            if (this.subType == 2) {
                viewHolder.sourceView.setVisibility(View.GONE);
            } else {
                viewHolder.sourceView.setVisibility(View.VISIBLE);
                viewHolder.sourceView.setText(article.getSubject().getName());
            }
        }
        // Each bind subscribes to clicks on the row view. throttleFirst passes the first tap and
        // drops further taps for one second, so a double tap opens the article only once.
        RxView.clicks(holder.itemView).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<Void>() {
            @Override
            public void call(Void v) {
                // A registered listener replaces the default navigation entirely.
                if (listener != null) {
                    listener.onArticleClick(article);
                } else {
                    DeepLinkRouter.openArticle(context, article);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        // Chooses the layout from the adapter field rather than the viewType argument; the two are
        // equal because getItemViewType returns itemType.
        if (itemType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_article_small_card, parent, false);
            return new SmallCardViewHolder(view);
        } else if (itemType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_article_text_card, parent, false);
            return new TextCardViewHolder(view);
        } else if (itemType == 3) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_article_chapter, parent, false);
            return new ChapterViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_article_normal_card, parent, false);
            return new NormalCardViewHolder(view);
        }
    }

    static class ChapterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textview_title)
        TextView titleView;
        @BindView(R.id.textview_date)
        TextView dateView;

        public ChapterViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class NormalCardViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.find_card_img)
        ImageView findHeaderImg;
        @BindView(R.id.find_card_update_time)
        TextView findUpdateView;
        @BindView(R.id.find_card_description)
        TextView findDescriptionView;
        @BindView(R.id.find_card_title)
        TextView findTitleView;
        @BindView(R.id.textview_tag)
        TextView tagView;
        @BindView(R.id.article_source)
        TextView sourceView;
        @BindView(R.id.find_card_info)
        TextView findInfoView;

        NormalCardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class SmallCardViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.find_card_description)
        TextView findDescriptionView;
        @BindView(R.id.find_card_title)
        TextView findTitleView;

        SmallCardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class TextCardViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.find_card_title)
        TextView findTitleView;

        TextCardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Concatenates the three parts, each empty when its count is zero; the third argument receives
     * the comment count. For counts 5, 0 and 2, the result is formatCount(5) + " 阅读 " followed by
     * formatCount(2) + " 评论".
     */
    private String formatStats(int readCount, int thumbUpCount, int starCount) {
        String s_read = formatCount(readCount, " 阅读 ");
        String s_thumbs_up = formatCount(thumbUpCount, " 赞 ");
        String s_star = formatCount(starCount, " 评论");
        String s_read_count = s_read + s_thumbs_up + s_star;
        return s_read_count;
    }

    private String formatCount(int count, String source) {
        if (count == 0) {
            return "";
        }
        return HtmlTextUtils.formatCount(count) + source;
    }

    /**
     * Status 1 replaces the description with the collapse string resource. The null check comes
     * first because comparing a null status to 1 would unbox it and throw.
     */
    private String getSummary(BmobArticle<BmobSubject, BmobUser, PointerType> article) {
        String description = article.getDescription();
        if (article.getStatus() != null && article.getStatus() == 1) {
            description = context.getString(R.string.article_description_collapse);
        }
        return description;

    }

    /**
     * Tags apply only to subTypes 6, 7 and 2; any other subType, and any priority below 100, hides
     * the view.
     */
    private void bindTag(final TextView tagView, BmobArticle<BmobSubject, BmobUser, PointerType> article) {
        if (this.subType == 6 || this.subType == 7 || this.subType == 2) {
            int priority = 0;
            // Types 6 and 7 are ranked by priority, type 2 by sub priority
            if (this.subType != 6 && this.subType != 7) {
                if (article.getSubPriority() != null) {
                    priority = article.getSubPriority();
                }
            } else {
                if (article.getPriority() != null) {
                    priority = article.getPriority();
                }
            }
            // Thresholds run from high to low, so 1000 and above get the black official tag first.
            // For example, a sub priority of 250 under subType 2 falls to the blue recommend tag,
            // while a missing value counts as 0 and hides the tag.
            if (priority >= 1000) {
                // getBackground is cast to GradientDrawable, so tag_bg_black and tag_bg_blue must
                // be shape drawables; the colour set next overrides the resource's fill.
                tagView.setBackgroundResource(R.drawable.tag_bg_black);
                ((GradientDrawable) tagView.getBackground()).setColor(Color.parseColor("#222333"));
                tagView.setText(R.string.article_tag_offical);
                tagView.setVisibility(View.VISIBLE);
            } else if (priority >= 100) {
                tagView.setBackgroundResource(R.drawable.tag_bg_blue);
                ((GradientDrawable) tagView.getBackground()).setColor(Color.parseColor("#2196F3"));
                tagView.setText(R.string.article_tag_recommend);
                tagView.setVisibility(View.VISIBLE);
            } else {
                tagView.setVisibility(View.GONE);
            }
        } else {
            tagView.setVisibility(View.GONE);
        }
    }

    /**
     * Receives a tapped article in place of the default DeepLinkRouter navigation.
     */
    public interface OnArticleClickListener {
        void onArticleClick(BmobArticle<BmobSubject, BmobUser, PointerType> article);
    }
}
