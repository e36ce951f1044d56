/*
 * Shows module items, each as a rounded, center-cropped icon loaded by Glide plus a title and
 * subtitle that are hidden when empty. onCreateViewHolder captures the Context and computes the
 * corner radius once, and binding depends on both. A row tap hands the item's scheme to
 * RouterUtils.openOnline, and swapDataList rewrites the constructor's list in place.
 */
package com.telvedex.mindlib.adapter.find;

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
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.adapter.SwappableDataAdapter;
import com.telvedex.mindlib.entity.BmobFindModuleItem;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.RouterUtils;

import java.util.List;

public class HotArticleModuleAdapter extends RecyclerView.Adapter<HotArticleModuleAdapter.ViewHolder> implements SwappableDataAdapter<BmobFindModuleItem> {

    private List<BmobFindModuleItem> items;

    private Context context;
    /**
     * Corner radius in pixels for the icon; 0 means it has not been computed yet.
     */
    private int iconSize = 0;

    public HotArticleModuleAdapter(List<BmobFindModuleItem> items) {
        this.items = items;
    }

    private void initIconSize() {
        // Runs on every holder creation but computes only once, the first time a Context is
        // available; the dpToPxInt result for 6.0F is then kept.
        if (iconSize == 0 && context != null) {
            iconSize = DisplayUtils.dpToPxInt(context, 6.0F);
        }
    }

    private void openScheme(BmobFindModuleItem item) {
        if (context != null) {
            AppLog.error("HotArticleModuleAdapter", "Scheme:" + item.getScheme());
            RouterUtils.openOnline(context, item.getScheme());
        }
    }

    /**
     * Shared by title and subtitle: empty text hides the view with GONE, and any text makes it
     * visible again, which matters because recycled holders keep the previous row's visibility.
     */
    private void bindTextView(TextView textView, String text) {
        if (HtmlTextUtils.isEmptyString(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        final BmobFindModuleItem item = items.get(position);

        // Always issues a load, even for an empty icon, and shows ic_loading both while loading
        // and when the load fails. DATA caching stores the fetched source, so the crop and
        // rounding are applied again from it.
        Glide.with(context)
                .load(item.getIcon())
                .transform(new CenterCrop(), new RoundedCorners(iconSize))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.drawable.ic_loading)
                .error(R.drawable.ic_loading)
                .into(viewHolder.headerView);

        bindTextView(viewHolder.titleView, item.getTitle());
        bindTextView(viewHolder.descriptionView, item.getSubTitle());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openScheme(item);
            }
        });
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (context == null) {
            context = viewGroup.getContext();
        }
        initIconSize();
        View view = LayoutInflater.from(context).inflate(R.layout.item_module_hot_article, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void swapDataList(List<BmobFindModuleItem> list) {
        // Mutates the same List instance the constructor received, so the caller's list changes
        // too.
        items.clear();
        items.addAll(list);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.module_header)
        ImageView headerView;
        @BindView(R.id.item_title)
        TextView titleView;
        @BindView(R.id.item_description)
        TextView descriptionView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
