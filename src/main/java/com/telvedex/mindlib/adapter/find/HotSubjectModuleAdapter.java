/*
 * Shows module items, each as a picture or, when there is no icon, a solid color block, together
 * with an overlay mask, a title and a subtitle. onCreateViewHolder captures the Context that
 * binding later passes to Glide. Taps pass the item's scheme to RouterUtils.openOnline, and
 * swapDataList refills the constructor's list in place.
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
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.RouterUtils;

import java.util.List;

public class HotSubjectModuleAdapter extends RecyclerView.Adapter<HotSubjectModuleAdapter.ViewHolder> implements SwappableDataAdapter<BmobFindModuleItem> {

    private List<BmobFindModuleItem> items;

    /**
     * Set from the first parent in onCreateViewHolder; openScheme does nothing while it is null.
     */
    private Context context;

    public HotSubjectModuleAdapter(List<BmobFindModuleItem> items) {
        this.items = items;
    }

    private void openScheme(BmobFindModuleItem item) {
        if (context != null) {
            AppLog.error("HotSubjectModuleAdapter", "Scheme:" + item.getScheme());
            RouterUtils.openOnline(context, item.getScheme());
        }
    }

    /**
     * Empty text hides the view with GONE, and non-empty text makes it visible again, which
     * matters because recycled holders keep the previous row's visibility.
     */
    private void bindTextView(TextView textView, String text) {
        if (HtmlTextUtils.isEmptyString(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (context == null) {
            context = viewGroup.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_module_hot_subject, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int position) {
        final BmobFindModuleItem item = items.get(position);

        // A non-empty icon selects the image path with the mask shown, so the mask appears only
        // over loaded images and never over the plain color block.
        if (!HtmlTextUtils.isEmptyString(item.getIcon())) {
            Glide.with(context)
                    .load(item.getIcon())
                    .placeholder(R.drawable.ic_loading)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(viewHolder.imageView);

            viewHolder.maskView.setVisibility(View.VISIBLE);
        } else {
            // Cancels any load still pending for a recycled holder, so an earlier image cannot
            // land on top of the color block, and then removes the drawable being shown.
            Glide.with(context).clear(viewHolder.imageView);
            viewHolder.imageView.setImageDrawable(null);
            // Color.parseColor throws IllegalArgumentException when the background string is not a
            // color it accepts, such as #RRGGBB.
            viewHolder.imageView.setBackgroundColor(Color.parseColor(item.getBackground()));
            viewHolder.maskView.setVisibility(View.GONE);
        }

        bindTextView(viewHolder.titleView, item.getTitle());
        bindTextView(viewHolder.subTitleView, item.getSubTitle());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openScheme(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void swapDataList(List<BmobFindModuleItem> list) {
        // Clears and then copies into the same List instance the constructor received.
        items.clear();
        items.addAll(list);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.module_image)
        ImageView imageView;
        @BindView(R.id.module_title)
        TextView titleView;
        @BindView(R.id.module_sub_title)
        TextView subTitleView;
        @BindView(R.id.module_mask)
        ImageView maskView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
