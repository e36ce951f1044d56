/*
 * Shows BmobFindModuleItem entries as single-column rows, each with an image or colour block, a
 * mask over loaded images, a title and a subtitle; tapping a row hands its scheme to
 * RouterUtils.openOnline. onCreateViewHolder runs before any bind and captures the Context that
 * binding and routing rely on. The adapter holds the caller's list itself, and swapDataList
 * replaces its contents in place.
 */
package com.telvedex.mindlib.adapter.find;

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
import com.telvedex.mindlib.adapter.SwappableDataAdapter;
import com.telvedex.mindlib.entity.BmobFindModuleItem;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.RouterUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;

import java.util.List;

/**
 * 单列模块
 *
 */
public class SingleModuleAdapter extends RecyclerView.Adapter<SingleModuleAdapter.ViewHolder> implements SwappableDataAdapter<BmobFindModuleItem> {

    /**
     * Set from the first parent in onCreateViewHolder and used by Glide and by openScheme; it is
     * null before any holder exists.
     */
    private Context context;
    /**
     * This is the list passed to the constructor, not a copy, so swapDataList changes what the
     * caller holds as well.
     */
    private List<BmobFindModuleItem> dataList;


    public SingleModuleAdapter(List<BmobFindModuleItem> dataList) {
        this.dataList = dataList;
    }


    private void openScheme(BmobFindModuleItem item) {
        // Routing waits for a Context, which is only available once a holder has been created.
        if (context != null) {
            AppLog.error("SingleModuleAdapter", "Scheme:"+item.getScheme());
            // 打开对应模块
            RouterUtils.openOnline(context, item.getScheme());
        }
    }

    private void bindTextView(TextView textView, String text) {
        // Blank text hides the view and frees its space; other text shows it again, because the
        // recycled view may still be hidden from an earlier item.
        if (HtmlTextUtils.isEmptyString(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_find_single, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final BmobFindModuleItem item = dataList.get(position);
        // When an icon URL exists, it is loaded with the placeholder and disk-cached source data,
        // and the mask is shown over it.
        if (!HtmlTextUtils.isEmptyString(item.getIcon())) {
            Glide.with(context)
                    .load(item.getIcon())
                    .placeholder(R.mipmap.placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(holder.imageView);
            // 显示蒙版
            holder.maskView.setVisibility(View.VISIBLE);
        } else {
            Glide.with(context).clear(holder.imageView);
            // After the Glide clear cancels any load still running for this holder, removing the
            // drawable leaves only the background colour visible, and the mask is hidden since
            // there is no image to cover.
            holder.imageView.setImageDrawable(null);
            // 设置背景色
            holder.imageView.setBackgroundColor(Color.parseColor(item.getBackground()));
            // 隐藏蒙版
            holder.maskView.setVisibility(View.GONE);
        }
        // 标题
        bindTextView(holder.titleView, item.getTitle());
        // 副标题
        bindTextView(holder.subTitleView, item.getSubTitle());
        // 点击Item时处理事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh listener is set on each bind and captures this bind's item, so a
                // recycled row routes to the item it now displays.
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
        // Refills the existing list rather than replacing the field, so the constructor's list
        // object stays the one used for counting and binding.
        this.dataList.clear();
        this.dataList.addAll(dataList);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView imageView;
        @BindView(R.id.tv_title)
        TextView titleView;
        @BindView(R.id.tv_subtitle)
        TextView subTitleView;
        @BindView(R.id.iv_mask)
        ImageView maskView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills all four annotated view fields from the row by id, which onBindViewHolder then
            // uses.
            ButterKnife.bind(this, itemView);
        }
    }
}
