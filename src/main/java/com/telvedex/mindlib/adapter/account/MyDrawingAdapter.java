/*
 * Lists a user's drawings in a RecyclerView and forwards row, edit and delete taps to a
 * DrawingActionListener. Each row shows a header image and an optional title. onCreateViewHolder
 * inflates the row and keeps the first parent's Context for the Glide calls in onBindViewHolder.
 * Taps look up the listener and the holder's position only when they happen.
 */
package com.telvedex.mindlib.adapter.account;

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
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.entity.table.drawing.BmobDrawing;
import com.telvedex.mindlib.utils.HtmlTextUtils;

import java.util.List;

public class MyDrawingAdapter extends RecyclerView.Adapter<MyDrawingAdapter.ViewHolder> {
    private List<BmobDrawing> drawings;
    private DrawingActionListener listener;
    private Context context;

    public MyDrawingAdapter(List<BmobDrawing> drawings) {
        this.drawings = drawings;
    }

    /**
     * Returns the empty string when the drawing has no header image.
     */
    private String extractHeaderUrl(BmobDrawing article) {
        return article.getHeaderImage() != null ? article.getHeaderImage().getUrl() : "";
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Cached once; every later inflation and Glide call uses this Context.
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_drawing, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final BmobDrawing drawing = this.drawings.get(position);
        // There is no separate branch for a missing image: the empty URL goes straight to Glide,
        // and the placeholder shows while a load is pending.
        Glide.with(context).load(extractHeaderUrl(drawing))
                .placeholder(R.drawable.placeholder)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(holder.imageview);
        holder.titleView.setText(drawing.getTitle());
        // Both visibilities are set on every bind, so a recycled row that hid an empty title shows
        // the next non-empty one.
        holder.titleView.setVisibility(HtmlTextUtils.isEmptyString(drawing.getTitle()) ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getAdapterPosition reflects moves since binding and may be
                    // RecyclerView.NO_POSITION for a row being removed.
                    listener.onItemClick(drawing, holder.getAdapterPosition());
                }
            }
        });
        holder.editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEditClick(drawing, holder.getAdapterPosition());
                }
            }
        });
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteClick(drawing, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return drawings.size();
    }

    /**
     * A later call replaces the listener; null disables all three callbacks.
     */
    public void setOnItemClickListener(DrawingActionListener listener) {
        this.listener = listener;
    }

    /**
     * Each method receives the drawing bound to the tapped row and its adapter position at tap
     * time.
     */
    public interface DrawingActionListener {
        void onEditClick(BmobDrawing drawing, int position);

        void onDeleteClick(BmobDrawing drawing, int position);

        void onItemClick(BmobDrawing drawing, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvEdit)
        TextView editView;
        @BindView(R.id.tvDelete)
        TextView deleteView;
        @BindView(R.id.tvTitle)
        TextView titleView;
        @BindView(R.id.iv)
        ImageView imageview;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the four @BindView fields through MyDrawingAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
