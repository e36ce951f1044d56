/*
 * Shows TrpgModuleInfo entries as RecyclerView rows and reports taps on a row. onCreateViewHolder
 * inflates the row and keeps the first parent's Context. onBindViewHolder uses that Context to
 * fill the cover, title, rule, description, author avatar and name, extra note and recommended tag
 * for the entry at the position. The constructor's list is stored itself, so getItemCount and
 * binding follow any later change made to it. A tap passes the entry and its current adapter
 * position to the ItemCallback, if one is set.
 */
package com.telvedex.mindlib.adapter.trpg;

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
import com.telvedex.mindlib.adapter.common.ItemCallback;
import com.telvedex.mindlib.entity.help.trpg.TrpgModuleInfo;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.ParseUtils;

import java.util.List;

import com.amulyakhare.textdrawable.TextDrawable;

public class AllTrpgModuleAdapter extends RecyclerView.Adapter<AllTrpgModuleAdapter.ViewHolder> {
    /**
     * Set in onCreateViewHolder and used by every Glide call and sp conversion during binding.
     * RecyclerView creates a holder before binding it, so it is set by then.
     */
    private Context context;
    private List<TrpgModuleInfo> dataList;

    /**
     * Priority at or above this value shows the recommended tag.
     */
    private final int MIN_RECOMMEND = 100;
    private ItemCallback<TrpgModuleInfo> onItemClickListener;

    public AllTrpgModuleAdapter(List<TrpgModuleInfo> moduleList) {
        this.dataList = moduleList;
    }

    /**
     * Returns an empty string when there is no header image, which sends binding down the
     * lettered-icon branch.
     */
    private String safeGetHeaderUrl(TrpgModuleInfo item) {
        return item.getHeaderImage() != null ? item.getHeaderImage().getUrl() : "";
    }

    /**
     * Empty when either the author or the author's header image is absent; the result goes
     * straight to Glide, which shows the placeholder while loading.
     */
    private String safeGetAuthorHeaderUrl(TrpgModuleInfo item) {
        return item.getAuthor() != null && item.getAuthor().getHeaderImage() != null ?
                item.getAuthor().getHeaderImage().getUrl() : "";
    }

    private String safeGetNickName(TrpgModuleInfo item) {
        return item.getAuthor() != null ? item.getAuthor().getNickname() : "";
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setOnItemClickListener(ItemCallback<TrpgModuleInfo> listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TrpgModuleInfo currentItem = dataList.get(position);

        // 封面
        String headerUrl = safeGetHeaderUrl(currentItem);
        // With a cover URL, Glide loads it and caches the fetched data on disk. Otherwise a round
        // drawable shows the title's first character on a fixed color, with its font size taken
        // from 15sp in pixels.
        if (!HtmlTextUtils.isEmptyString(headerUrl)) {
            Glide.with(context).load(headerUrl)
                    .placeholder(R.drawable.image_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(holder.headerImageView);
        } else {
            TextDrawable.IConfigBuilder titleBuilder = TextDrawable.builder().beginConfig();
            titleBuilder.fontSize(DisplayUtils.spToPx(context, 15.0F));
            TextDrawable titleIcon = titleBuilder.endConfig()
                    .buildRound(HtmlTextUtils.firstChar(currentItem.getTitle()), Color.parseColor("#26C6DA"));
            holder.headerImageView.setImageDrawable(titleIcon);
        }

        // 基本
        holder.titleView.setText(currentItem.getTitle());
        holder.ruleView.setText(currentItem.getRuleInfo());
        // Both branches set visibility because holders are recycled, so a holder whose description
        // was hidden must be made visible again.
        if (HtmlTextUtils.isEmptyString(currentItem.getDescription())) {
            holder.descriptionView.setVisibility(View.GONE);
        } else {
            holder.descriptionView.setText(currentItem.getDescription());
            holder.descriptionView.setVisibility(View.VISIBLE);
        }

        // 作者
        Glide.with(context).asBitmap().load(safeGetAuthorHeaderUrl(currentItem))
                .placeholder(R.drawable.icon_author)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .transform(new CircleCrop())
                .into(holder.authorImageView);
        holder.nicknameView.setText(safeGetNickName(currentItem));

        // 备注
        holder.extraView.setText(HtmlTextUtils.nullToEmpty(currentItem.getExtra()));
        // Set on every bind for both outcomes, so a recycled holder never keeps the last row's
        // state.
        holder.extraView.setVisibility(HtmlTextUtils.isEmptyString(currentItem.getExtra()) ? View.GONE : View.VISIBLE);

        // 推荐 (优先级>=100)
        int priority = ParseUtils.intOrZero(currentItem.getPriority());
        holder.tagView.setVisibility(priority >= MIN_RECOMMEND ? View.VISIBLE : View.GONE);

        // 点击事件
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItem(currentItem, holder.getAdapterPosition());
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (this.context == null) {
            this.context = parent.getContext();
        }

        // Passing parent applies its layout params, and false leaves attaching the row to
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_all_trpg_module, parent, false);
        return new ViewHolder(view);
    }


    /**
     * ButterKnife.bind fills the annotated fields when the holder is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.headerImageView)
        ImageView headerImageView;
        @BindView(R.id.titleView)
        TextView titleView;
        @BindView(R.id.descriptionView)
        TextView descriptionView;
        @BindView(R.id.authorImageView)
        ImageView authorImageView;
        @BindView(R.id.nicknameView)
        TextView nicknameView;
        @BindView(R.id.ruleView)
        TextView ruleView;
        @BindView(R.id.extraView)
        TextView extraView;
        @BindView(R.id.tagView)
        TextView tagView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
