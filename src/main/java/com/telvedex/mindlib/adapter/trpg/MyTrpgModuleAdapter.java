/*
 * Shows the caller's own TrpgModuleInfo entries as rows with edit and delete actions.
 * onCreateViewHolder inflates the row and keeps the first parent's Context. onBindViewHolder fills
 * the cover, title, rule, approval text and description, then wires the row, edit and delete taps
 * to one listener. The constructor's list is stored itself, so its size and contents drive
 * getItemCount and binding.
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
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.entity.help.trpg.TrpgModuleInfo;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;

import java.util.List;

import com.amulyakhare.textdrawable.TextDrawable;

public class MyTrpgModuleAdapter extends RecyclerView.Adapter<MyTrpgModuleAdapter.ViewHolder> {
    /**
     * Taken from the first parent in onCreateViewHolder; binding always follows creation, so it is
     * set before Glide or the sp conversion use it.
     */
    private Context context;
    private List<TrpgModuleInfo> dataList;

    /**
     * Null means taps on the row, edit and delete are ignored.
     */
    private OnItemClickListener onItemClickListener;
    public interface OnItemClickListener {

        /**
         * 点击整个item
         */
        void onItemClick(TrpgModuleInfo account, int position);

        /**
         * 点击编辑
         */
        void onEditClick(TrpgModuleInfo account, int position);

        /**
         * 点击删除
         */
        void onDeleteClick(TrpgModuleInfo account, int position);
    }

    public MyTrpgModuleAdapter(List<TrpgModuleInfo> moduleList) {
        this.dataList = moduleList;
    }

    /**
     * Empty string when there is no header image, which selects the lettered icon below.
     */
    private String safeGetHeaderUrl(TrpgModuleInfo item) {
        return item.getHeaderImage() != null ? item.getHeaderImage().getUrl() : "";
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
        // A cover URL goes through Glide with data disk caching. Otherwise a round icon shows the
        // title's first character on a fixed color, with font size from 15sp in pixels.
        if (!HtmlTextUtils.isEmptyString(headerUrl)) {
            Glide.with(context).load(headerUrl)
                    .placeholder(R.drawable.image_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(holder.headerView);
        } else {
            TextDrawable.IConfigBuilder titleBuilder = TextDrawable.builder().beginConfig();
            titleBuilder.fontSize(DisplayUtils.spToPx(context, 15.0F));
            TextDrawable titleIcon = titleBuilder.endConfig()
                    .buildRound(HtmlTextUtils.firstChar(currentItem.getTitle()), Color.parseColor("#26C6DA"));
            holder.headerView.setImageDrawable(titleIcon);
        }

        // 基本
        holder.titleView.setText(currentItem.getTitle());
        holder.ruleView.setText(currentItem.getRuleInfo());
        holder.approveView.setText(currentItem.getApproveInfo());
        // Set directly on every bind; no visibility change is made here.
        String description =  currentItem.getDescription();
        holder.descriptionView.setText(description);

        // 点击事件
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(currentItem, holder.getAdapterPosition());
            }
        });
        // Edit and delete have their own handlers, separate from the whole-row tap.
        holder.editView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onEditClick(currentItem, holder.getAdapterPosition());
            }
        });
        holder.deleteView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onDeleteClick(currentItem, holder.getAdapterPosition());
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_trpg_module, parent, false);
        return new ViewHolder(view);
    }


    /**
     * ButterKnife.bind fills these fields on creation; editView and deleteView are TextViews used
     * as buttons.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.headerImageView)
        ImageView headerView;
        @BindView(R.id.titleView)
        TextView titleView;
        @BindView(R.id.descriptionView)
        TextView descriptionView;
        @BindView(R.id.editView)
        TextView editView;
        @BindView(R.id.deleteView)
        TextView deleteView;
        @BindView(R.id.ruleView)
        TextView ruleView;
        @BindView(R.id.approveView)
        TextView approveView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
