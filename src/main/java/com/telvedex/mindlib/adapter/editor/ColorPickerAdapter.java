/*
 * Shows one tappable color swatch for each color string in the list given to the constructor. Each
 * bind parses the string to an ARGB int and paints the card with it. It also sets a tap handler
 * that passes the int to the click listener and both the string and the int to the get listener,
 * for whichever listeners are set.
 */
package com.telvedex.mindlib.adapter.editor;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.R;

import java.util.List;

public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ViewHolder> {

    private List<String> colors;
    private OnColorClickListener colorClickListener;
    private OnColorGetListener colorGetListener;
    /**
     * Used only to inflate rows; it is taken from the first parent seen.
     */
    private Context context;

    public ColorPickerAdapter(List<String> colors) {
        this.colors = colors;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        final String colorString = colors.get(position);
        // Color.parseColor accepts #RRGGBB, #AARRGGBB and some color names, and throws
        // IllegalArgumentException for anything else; for example "#FF0000" becomes 0xFFFF0000,
        // with full alpha added.
        final int colorInteger = Color.parseColor(colorString);
        viewHolder.colorCardview.setCardBackgroundColor(colorInteger);
        // The two listeners are independent: when both are set, both fire, the click listener
        // first.
        viewHolder.colorCardview.setOnClickListener(v -> {
            if (colorClickListener != null) {
                colorClickListener.onColorClick(colorInteger);
            }
            if (colorGetListener != null) {
                colorGetListener.onColorGet(colorString, colorInteger);
            }
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (context == null) {
            context = viewGroup.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_color, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.color_cardview)
        CardView colorCardview;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnColorClickListener {
        void onColorClick(int color);
    }

    public interface OnColorGetListener {
        void onColorGet(String color, int colorInteger);
    }

    public void setOnColorGetListener(OnColorGetListener colorGet) {
        this.colorGetListener = colorGet;
    }

    public void setOnItemClickListener(OnColorClickListener itemClick) {
        this.colorClickListener = itemClick;
    }


}
