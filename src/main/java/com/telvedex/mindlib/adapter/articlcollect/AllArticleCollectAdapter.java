/*
 * Shows collected articles in a RecyclerView. onCreateViewHolder inflates the item layout and
 * caches the Context of the first parent. onBindViewHolder fills each row and loads the header and
 * author images with Glide, drawing a round letter badge when there is no header URL. A click
 * passes the row's item and its position at click time to an optional listener.
 */
package com.telvedex.mindlib.adapter.articlcollect;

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
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.entity.help.ArticleCollectInfo;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;

import java.util.List;

public class AllArticleCollectAdapter extends RecyclerView.Adapter<AllArticleCollectAdapter.ViewHolder> {

    private List<ArticleCollectInfo> items;
    private Context context;
    private OnItemClickListener itemClickListener;

    /**
     * The list is kept by reference, so getItemCount and binding see later changes to it; a null
     * list fails on the first getItemCount.
     */
    public AllArticleCollectAdapter(List<ArticleCollectInfo> items) {
        this.items = items;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through the generated ViewBinding
     * class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_header)
        ImageView headerImageView;
        @BindView(R.id.tv_title)
        TextView titleView;
        @BindView(R.id.tv_description)
        TextView descriptionView;
        @BindView(R.id.iv_author)
        ImageView authorImageView;
        @BindView(R.id.tv_nickname)
        TextView nicknameView;
        @BindView(R.id.tv_type)
        TextView typeView;
        @BindView(R.id.tv_extra)
        TextView extraView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Returns an empty string instead of dereferencing a missing author or author image, so the
     * Glide call receives no null-chained access.
     */
    private String getAuthorImageUrl(ArticleCollectInfo info) {
        if (info.getAuthor() != null && info.getAuthor().getHeaderImage() != null) {
            return info.getAuthor().getHeaderImage().getUrl();
        }
        return "";
    }

    /**
     * An empty result sends onBindViewHolder into the letter-badge branch.
     */
    private String getHeaderImageUrl(ArticleCollectInfo info) {
        if (info.getHeaderImage() != null) {
            return info.getHeaderImage().getUrl();
        }
        return "";
    }

    /**
     * Guards only the author; the nickname it returns is passed straight to setText.
     */
    private String getAuthorNickname(ArticleCollectInfo info) {
        if (info.getAuthor() != null) {
            return info.getAuthor().getNickname();
        }
        return "";
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The context was cached in onCreateViewHolder, which RecyclerView calls before any bind
        // of that holder.
        final ArticleCollectInfo info = items.get(position);
        String headerUrl = getHeaderImageUrl(info);
        if (!HtmlTextUtils.isEmptyString(headerUrl)) {
            Glide.with(context)
                    .load(headerUrl)
                    .placeholder(R.drawable.ic_default_loading)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(holder.headerImageView);
        } else {
            // No header image: show a drawable built from the title instead
            Glide.with(context).clear(holder.headerImageView);
            // Clearing the view first stops a pending load from a recycled row from replacing this
            // badge; the badge shows the title's first character at 15sp, converted to pixels, on
            // a round colored background.
            TextDrawable.IConfigBuilder builder = TextDrawable.builder().beginConfig();
            builder.fontSize(DisplayUtils.spToPx(context, 15.0F));
            TextDrawable drawable = builder.endConfig().buildRound(
                    HtmlTextUtils.firstChar(info.getTitle()),
                    Color.parseColor("#26C6DA"));
            holder.headerImageView.setImageDrawable(drawable);
        }
        holder.titleView.setText(info.getTitle());
        holder.typeView.setText(info.getTypeInfo());
        // Both branches set visibility because holders are recycled and a row hidden earlier must
        // be shown again.
        if (HtmlTextUtils.isEmptyString(info.getDescription())) {
            holder.descriptionView.setVisibility(View.GONE);
        } else {
            holder.descriptionView.setText(info.getDescription());
            holder.descriptionView.setVisibility(View.VISIBLE);
        }
        // Unlike the header, the author image has no empty-URL check; CircleCrop makes it round
        // and the account placeholder is shown while it loads.
        Glide.with(context)
                .asBitmap()
                .load(getAuthorImageUrl(info))
                .placeholder(R.drawable.ic_account_circle)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .transform(new CircleCrop())
                .into(holder.authorImageView);
        holder.nicknameView.setText(getAuthorNickname(info));
        // Text and visibility come from the same extra value, so an empty or null extra leaves a
        // blank, GONE view.
        holder.extraView.setText(HtmlTextUtils.nullToEmpty(info.getExtra()));
        holder.extraView.setVisibility(!HtmlTextUtils.isEmptyString(info.getExtra())
                ? View.VISIBLE : View.GONE);

        // The listener is replaced on every bind; info is fixed at bind time while the position is
        // read at click time and can be RecyclerView.NO_POSITION if the row was removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the click happens, so a listener set after
                // binding still receives it, and clicks are ignored while it is null.
                if (AllArticleCollectAdapter.this.itemClickListener != null) {
                    AllArticleCollectAdapter.this.itemClickListener
                            .onItemClick(info, holder.getAdapterPosition());
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the first parent's context is kept; later inflation and every Glide call reuse it.
        if (context == null) {
            context = parent.getContext();
        }
        // attachToRoot is false because RecyclerView adds the view itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_article_collect, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(ArticleCollectInfo data, int position);
    }

}
