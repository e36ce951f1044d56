/*
 * Shows image previews in a list whose first position is a header and whose other positions are
 * image cells sized from half the screen width. Position 0 of the images list supplies the
 * header's logo URL and description, so the list must hold that header entry ahead of the images.
 * On its first call, onCreateViewHolder captures the Context, half the screen width and a 120 dp
 * minimum height, and onBindViewHolder uses them to size cells. viewStyle picks the header's
 * fallback logo and text, and tapping any row opens either the image or its scheme.
 */
package com.telvedex.mindlib.adapter.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.PictureActivity;
import com.telvedex.mindlib.entity.help.ImageInfo;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.RouterUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;

import java.util.List;

public class ImageLibraryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType; only position 0 gets the header type.
     */
    private static final int VIEW_TYPE_HEADER = 100;
    private static final int VIEW_TYPE_ITEM = 200;

    private Context context;
    /**
     * Style code read by getInfoTextRes and getPlaceholderRes; 2 selects one pair of fallbacks,
     * and any other value selects the other pair.
     */
    private int viewStyle;
    /**
     * Half the screen width in pixels, set once together with the Context and used as the cell
     * width when scaling height.
     */
    private int halfScreenWidth;
    private int minItemHeight;
    private List<ImageInfo> images;

    public ImageLibraryAdapter(List<ImageInfo> images, int viewStyle) {
        this.images = images;
        this.viewStyle = viewStyle;
    }

    /**
     * Changes only the field; a header that is already bound keeps its fallbacks until it is bound
     * again.
     */
    public void setViewStyle(int viewStyle) {
        this.viewStyle = viewStyle;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        }
        return VIEW_TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
            halfScreenWidth = DisplayUtils.getScreenWidth(context) / 2;
            minItemHeight = DisplayUtils.dpToPxInt(context, 120.0F);
        }
        RecyclerView.ViewHolder holder;
        if (viewType == VIEW_TYPE_HEADER) {
            View headerView = LayoutInflater.from(context).inflate(R.layout.item_head_image_library, parent, false);
            holder = new ImageLibraryAdapter.HeaderViewHolder(headerView);
        } else {
            View listItem = LayoutInflater.from(context).inflate(R.layout.item_list_waterfall, parent, false);
            holder = new ImageLibraryAdapter.ViewHolder(listItem);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ImageInfo imageInfo = images.get(position);
        if (getItemViewType(position) == VIEW_TYPE_HEADER) {
            ImageLibraryAdapter.HeaderViewHolder headerHolder = (ImageLibraryAdapter.HeaderViewHolder) holder;
            // Span to full size.
            if (headerHolder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) headerHolder.itemView.getLayoutParams();
                lp.setFullSpan(true);
                headerHolder.itemView.setLayoutParams(lp);
            }

            // Show logo.
            if (HtmlTextUtils.isEmptyString(imageInfo.getPreviewUrl())) {
                headerHolder.logoImageView.setImageResource(getPlaceholderRes());
            } else {
                Glide.with(context).load(imageInfo.getPreviewUrl())
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.drawable.ic_placeholder_image)
                        .error(R.drawable.ic_placeholder_image)
                        .into(headerHolder.logoImageView);
            }

            // Show description.
            if (HtmlTextUtils.isEmptyString(imageInfo.getExtraInfo())) {
                headerHolder.infoView.setText(getInfoTextRes());
            } else {
                headerHolder.infoView.setText(imageInfo.getExtraInfo());
            }
        } else {
            ImageLibraryAdapter.ViewHolder itemHolder = (ImageLibraryAdapter.ViewHolder) holder;
            ViewGroup.LayoutParams lp = itemHolder.imageView.getLayoutParams();
            // Height keeps the preview's aspect ratio at half the screen width but never drops
            // below minItemHeight. For example, halfScreenWidth 540 and a 400x600 preview give
            // 540*600/400 = 810 px. A null or zero preview width uses minItemHeight and skips the
            // division.
            lp.height = imageInfo.getPreviewWidth() != null && imageInfo.getPreviewWidth() > 0
                    ? Math.max(minItemHeight, halfScreenWidth * imageInfo.getPreviewHeight() / imageInfo.getPreviewWidth())
                    : minItemHeight;
            itemHolder.imageView.setLayoutParams(lp);
            Glide.with(context)
                    .load(imageInfo.getPreviewUrl())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(R.drawable.ic_placeholder_image)
                    .error(R.drawable.ic_placeholder_image)
                    .into(itemHolder.imageView);
        }
        // Set on header and image rows alike. With no scheme, the full image URL opens in
        // PictureActivity; otherwise the scheme goes to the router.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HtmlTextUtils.isEmptyString(imageInfo.getScheme())) {
                    PictureActivity.startSingle(context, imageInfo.getUrl());
                } else {
                    RouterUtils.openOnline(context, imageInfo.getScheme());
                }
            }
        });
    }

    /**
     * Fallback header text when the header entry has no extra info.
     */
    private int getInfoTextRes() {
        if (viewStyle == 2) {
            return R.string.hint_image_warning_picture;
        }
        return R.string.hint_image_warning_gallery;
    }

    /**
     * Fallback header logo when the header entry has no preview URL.
     */
    private int getPlaceholderRes() {
        if (viewStyle == 2) {
            return R.drawable.unsplash_logo;
        }
        return R.drawable.pixabay_logo;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_content)
        ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_logo)
        ImageView logoImageView;
        @BindView(R.id.tv_info)
        TextView infoView;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
