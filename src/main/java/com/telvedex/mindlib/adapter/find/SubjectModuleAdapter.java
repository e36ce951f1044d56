/*
 * Shows BmobFindModuleItem entries as subject tiles: a tile shows its icon with the title below
 * it, or, when there is no icon, a rounded coloured drawable with the title drawn inside. Tapping
 * a tile passes its scheme to RouterUtils.openOnline. onCreateViewHolder runs first and captures
 * the Context used for Glide, unit conversion and routing. The caller's list is kept by reference,
 * and swapDataList refills it in place.
 */
package com.telvedex.mindlib.adapter.find;

import com.amulyakhare.textdrawable.TextDrawable;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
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
import com.telvedex.mindlib.adapter.SwappableDataAdapter;
import com.telvedex.mindlib.entity.BmobFindModuleItem;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.RouterUtils;

import java.util.List;

/**
 * 专题/栏目模块
 *
 */
public class SubjectModuleAdapter extends RecyclerView.Adapter<SubjectModuleAdapter.ViewHolder> implements SwappableDataAdapter<BmobFindModuleItem> {

    /**
     * Set from the first parent in onCreateViewHolder; until then it is null, and openScheme does
     * nothing.
     */
    private Context context;
    /**
     * This is the caller's list, not a copy; swapDataList clears and refills it, so the caller
     * sees the new items.
     */
    private List<BmobFindModuleItem> dataList;


    public SubjectModuleAdapter(List<BmobFindModuleItem> dataList) {
        this.dataList = dataList;
    }


    private void openScheme(BmobFindModuleItem item) {
        // Routing needs a Context, which exists only once a holder has been created.
        if (context != null) {
            AppLog.error("SubjectModuleAdapter", "Scheme:" + item.getScheme());
            // 打开对应模块
            RouterUtils.openOnline(context, item.getScheme());
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_find_subject, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final BmobFindModuleItem item = dataList.get(position);
        // TextUtils.isEmpty treats both null and "" as having no icon, which sends those items to
        // the generated-drawable branch.
        if (!TextUtils.isEmpty(item.getIcon())) {
            // 图片
            Glide.with(context)
                    .load(item.getIcon())
                    .placeholder(R.mipmap.placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(holder.imageView);
            // 标题
            holder.titleView.setVisibility(View.VISIBLE);
            // The title view is made visible again because an earlier item bound to this recycled
            // holder may have hidden it.
            holder.titleView.setText(item.getTitle());
        } else {
            // 生成Drawable
            Glide.with(context).clear(holder.imageView);
            // After the Glide clear cancels any pending load, a TextDrawable is built with 14 sp
            // text converted to pixels for this Context.
            TextDrawable.IConfigBuilder builder = TextDrawable.builder().beginConfig();
            builder.fontSize(DisplayUtils.spToPx(context, 14.0F));
            // The drawable draws the title on the item's background colour with 3 dp rounded
            // corners, so the separate title view is hidden below to avoid showing the title
            // twice.
            TextDrawable drawable = builder.endConfig()
                    .buildRoundRect(item.getTitle(), Color.parseColor(item.getBackground()),
                    DisplayUtils.dpToPxInt(context, 3.0F));
            holder.imageView.setImageDrawable(drawable);
            // 隐藏默认标题
            holder.titleView.setVisibility(View.GONE);
        }
        // 点击Item时处理事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on each bind and captures this bind's item, so a
                // recycled tile opens the item it currently shows.
                openScheme(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void swapDataList(List<BmobFindModuleItem> dataList) {
        // Keeps the same list object and only replaces its contents, so getItemCount and
        // onBindViewHolder read the new items.
        this.dataList.clear();
        this.dataList.addAll(dataList);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView imageView;
        @BindView(R.id.tv_title)
        TextView titleView;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills imageView and titleView from the tile layout by id before the holder is bound.
            ButterKnife.bind(this, itemView);
        }
    }

}
