/*
 * Fills drawing cards from a list of DrawingInfo. Each card shows a header image, the author's
 * nickname and round avatar, an optional title and an optional extra line. Taps on the card and on
 * the author area go to OnDrawingActionListener. A status of 1 swaps the header image for a fixed
 * drawable and hides the title. Each bound view is set on every bind, so recycled holders show
 * only the current row. getItemCount and onBindViewHolder read infos directly, and a null list
 * reports zero items.
 */
package com.telvedex.mindlib.adapter.draw;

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
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.entity.help.DrawingInfo;
import com.telvedex.mindlib.entity.table.drawing.BmobDrawing;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.ParseUtils;

import java.util.List;

public class DrawingAdapter extends RecyclerView.Adapter<DrawingAdapter.ViewHolder> {
    private Context context;
    private List<DrawingInfo> infos;

    private OnDrawingActionListener listener;

    public interface OnDrawingActionListener {
        void onDrawingClick(DrawingInfo info, int position);

        void onAuthorClick(DrawingInfo info, int position);
    }

    /**
     * Returns the header image's URL, or an empty string when none is set. DrawingInfo is passed
     * in here, so it is usable as a BmobDrawing.
     */
    private String getHeaderImageUrl(BmobDrawing drawing) {
        if (drawing.getHeaderImage() != null) {
            return drawing.getHeaderImage().getUrl();
        } else {
            return "";
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_drawing, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final DrawingInfo info = infos.get(position);
        // The parsed status, with 0 as the fallback, decides both the image branch and the title
        // visibility.
        int status = ParseUtils.intOrDefault(info.getStatus(), 0);
        // status 1 shows a fixed image instead of the drawing's header image
        if (status != 1) {
            // Both branches set the scale type because a recycled holder may still carry the other
            // branch's type. Header images fill and crop, while the fixed image fits inside.
            // DiskCacheStrategy.DATA caches the fetched source data rather than the transformed
            // result.
            holder.imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context)
                    .load(getHeaderImageUrl(info))
                    .placeholder(R.drawable.image_default)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(holder.imageview);
        } else {
            holder.imageview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Glide.with(context)
                    .load(R.drawable.image_hide)
                    .placeholder(R.drawable.image_default)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(holder.imageview);
        }

        // A recycled holder may still show the previous author's avatar, so start from the default.
        Glide.with(context).clear(holder.authorView);
        // The default avatar is set after Glide clear cancels any pending avatar load, so a late
        // result from the previous binding cannot replace it.
        holder.authorView.setImageResource(R.drawable.avatar_default);
        // The nickname stays blank when the author is null.
        holder.nicknameView.setText("");
        if (info.getAuthor() != null) {
            holder.nicknameView.setText(info.getAuthor().getNickname());

            // Without a header image, the default avatar set above stays. With one, the default
            // doubles as placeholder and error image while the URL loads and is cropped to a
            // circle.
            if (info.getAuthor().getHeaderImage() != null) {
                Glide.with(context)
                        .asBitmap()
                        .load(info.getAuthor().getHeaderImage().getUrl())
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.drawable.avatar_default)
                        .error(R.drawable.avatar_default)
                        .transform(new CircleCrop())
                        .into(holder.authorView);
            }
        }
        holder.titleView.setText(info.getTitle());
        // The title shows only when it is non-empty and status is not 1. Status 1 with a title
        // still hides it.
        holder.titleView.setVisibility(!HtmlTextUtils.isEmptyString(info.getTitle()) && status != 1 ? View.VISIBLE : View.GONE);

        // The extra text passes through nullToEmpty, and its view collapses whenever isEmptyString
        // reports the extra empty.
        holder.extraView.setText(HtmlTextUtils.nullToEmpty(info.getExtra()));
        holder.extraView.setVisibility(HtmlTextUtils.isEmptyString(info.getExtra()) ? View.GONE : View.VISIBLE);

        // The click lambdas capture this bind's info and read listener at click time. The position
        // is the holder's adapter position at that moment, which can be RecyclerView.NO_POSITION.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDrawingClick(info, holder.getAdapterPosition());
            }
        });

        // Author-area taps go to onAuthorClick with the same info and position as a card tap.
        holder.authorLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAuthorClick(info, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items instead of throwing.
        return infos == null ? 0 : infos.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_nickname)
        TextView nicknameView;
        @BindView(R.id.tv_title)
        TextView titleView;
        @BindView(R.id.iv_author)
        ImageView authorView;
        @BindView(R.id.iv_image)
        ImageView imageview;
        @BindView(R.id.layout_author)
        ViewGroup authorLayout;
        @BindView(R.id.tv_extra)
        TextView extraView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Replaces any earlier listener. A null listener makes every click a no-op.
     */
    public void setOnItemClickListener(OnDrawingActionListener listener) {
        this.listener = listener;
    }
}
