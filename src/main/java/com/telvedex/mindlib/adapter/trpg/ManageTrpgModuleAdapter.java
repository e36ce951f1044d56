/*
 * Shows TrpgModuleInfo entries as rows that can be approved or rejected and sends three kinds of
 * tap to one listener. onCreateViewHolder inflates the row and keeps the first parent's Context.
 * onBindViewHolder uses that Context to fill the cover, title, rule, description and author from
 * the entry at the position, then attaches handlers for the whole row, the agree view and the
 * disagree view. The constructor's list is stored itself, so getItemCount and binding follow later
 * changes to it.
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
import com.telvedex.mindlib.entity.help.trpg.TrpgModuleInfo;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;

import java.util.List;

import com.amulyakhare.textdrawable.TextDrawable;

public class ManageTrpgModuleAdapter extends RecyclerView.Adapter<ManageTrpgModuleAdapter.ViewHolder> {
    /**
     * Set from the first parent in onCreateViewHolder; RecyclerView creates before binding, so
     * Glide and the sp conversion always find it.
     */
    private Context context;
    private List<TrpgModuleInfo> dataList;

    /**
     * May be null, in which case all three kinds of tap are ignored.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Every callback gets the entry captured at bind time and the position read when the tap
     * happens.
     */
    public interface OnItemClickListener {
        /**
         * 点击整个item
         */
        void onItemClick(TrpgModuleInfo account, int position);

        /**
         * 点击赞成按钮
         */
        void onAgreeClick(TrpgModuleInfo account, int position);

        /**
         * 点击反对按钮
         */
        void onDisagreeClick(TrpgModuleInfo account, int position);
    }

    public ManageTrpgModuleAdapter(List<TrpgModuleInfo> moduleList) {
        this.dataList = moduleList;
    }

    /**
     * Empty string when there is no header image, which selects the lettered-icon branch.
     */
    private String safeGetHeaderUrl(TrpgModuleInfo item) {
        return item.getHeaderImage() != null ? item.getHeaderImage().getUrl() : "";
    }

    /**
     * Empty when the author or the author's image is missing; Glide then shows the author
     * placeholder.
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

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TrpgModuleInfo currentItem = dataList.get(position);

        // 封面
        String headerUrl = safeGetHeaderUrl(currentItem);
        // Glide loads a present cover URL with disk caching of the fetched data. Otherwise a round
        // drawable shows the title's first character on a fixed color, sized from 15sp in pixels.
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
        // Visibility is set in both branches because a recycled holder may still have the view
        // hidden from an earlier row.
        if (HtmlTextUtils.isEmptyString(currentItem.getDescription())) {
            holder.descriptionView.setVisibility(View.GONE);
        } else {
            holder.descriptionView.setText(currentItem.getDescription());
            holder.descriptionView.setVisibility(View.VISIBLE);
        }
        Glide.with(context).asBitmap().load(safeGetAuthorHeaderUrl(currentItem))
                .placeholder(R.drawable.icon_author)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .transform(new CircleCrop())
                .into(holder.authorImageView);
        holder.nicknameView.setText(safeGetNickName(currentItem));

        // 点击事件
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(currentItem, holder.getAdapterPosition());
            }
        });
        // Tapping agree calls onAgreeClick, not onItemClick; the whole-row handler is separate.
        holder.agreeView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onAgreeClick(currentItem, holder.getAdapterPosition());
            }
        });
        holder.disagreeView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onDisagreeClick(currentItem, holder.getAdapterPosition());
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (this.context == null) {
            this.context = parent.getContext();
        }

        // Passing parent applies its layout params, and false lets RecyclerView attach the row
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_manage_tprg_module, parent, false);
        return new ViewHolder(view);
    }


    /**
     * ButterKnife.bind fills these fields on creation; agreeView and disagreeView are plain View.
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
        @BindView(R.id.agreeView)
        View agreeView;
        @BindView(R.id.disagreeView)
        View disagreeView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
