/*
 * Feeds a three-column grid of square cells for choosing images. Position 0 is always an add
 * button, and each later position shows one entry of imagePaths, so the count is always one more
 * than the list size. Cell size is computed once from the screen width, spacing and padding on the
 * first view creation. Clicks go to ImageActionListener: onAddClick for the button, and
 * onImageClick with the path for an image.
 */
package com.telvedex.mindlib.adapter.trends;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class TrendsSelectImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Width and height of each cell in pixels, fixed after the first onCreateViewHolder, so
     * horizontalSpacing and padding must hold their values before then.
     */
    private int itemWidth;
    private int horizontalSpacing;
    private int padding;
    private Context context;
    private ImageActionListener listener;
    private List<String> imagePaths = new ArrayList<>();

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.trends_select_image)
        ImageView imageView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class AddImageViewHolder extends RecyclerView.ViewHolder {

        public AddImageViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Relies on the layout params the inflater created from the parent; only the height changes,
     * and the width comes from the layout.
     */
    private void setViewHeight(View itemView, int itemHeight) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.height = itemHeight;
        itemView.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        // The extra item is the add button, so an empty list still shows one cell.
        return imagePaths.size() + 1;
    }

    // Position 为0的是 添加按钮(ViewType 100), position!=0说明是选中的图片(ViewType 200)
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 100 : 200;
    }

    /**
     * Maps a holder back to its imagePaths index; for example, layout position 3 gives index 2. It
     * reads the holder's layout position rather than the position passed to bind.
     */
    public int getImagePosition(RecyclerView.ViewHolder rec) {
        return rec.getLayoutPosition() - 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (context == null) {
            context = viewGroup.getContext();
            // Example: a 1080-pixel screen with spacing 10 and padding 15 gives (1080 - 20 - 30) /
            // 3 = 343 pixels, because integer division drops the remainder.
            itemWidth = (DisplayUtils.getScreenWidth(context)
                    - 2 * horizontalSpacing - 2 * padding) / 3;
        }
        if (viewType == 100) {
            View itemView = LayoutInflater.from(context)
                    .inflate(R.layout.list_item_trends_add_image, viewGroup, false);
            setViewHeight(itemView, itemWidth);
            return new AddImageViewHolder(itemView);
        }
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.list_item_trends_select_image, viewGroup, false);
        setViewHeight(itemView, itemWidth);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddImageViewHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddClick();
                    }
                }
            });
        } else {
            // The path is held in a final local so the click handler reports the image this cell
            // showed when it was bound.
            final String imagePath = imagePaths.get(position - 1);
            ItemViewHolder vh = (ItemViewHolder) holder;
            // The same drawable serves as both the loading placeholder and the error image.
            Glide.with(context).load(imagePath)
                    .placeholder(R.drawable.ic_default_image)
                    .error(R.drawable.ic_default_image)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(vh.imageView);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onImageClick(imagePath);
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(ImageActionListener listener) {
        this.listener = listener;
    }

    public interface ImageActionListener {
        void onAddClick();

        void onImageClick(String imagePath);
    }
}
