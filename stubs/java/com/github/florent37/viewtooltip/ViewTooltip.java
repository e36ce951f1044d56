// Stand-in for ViewTooltip (com.github.florent37:viewtooltip), which no registry here serves: a
// text bubble shown above or below a view, optionally hidden after a delay; a tap hides it.
package com.github.florent37.viewtooltip;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class ViewTooltip {

    public enum Position {
        TOP, BOTTOM
    }

    private final View anchor;
    private String text;
    private int color = Color.BLACK;
    private int corner;
    private Position position = Position.TOP;
    private boolean autoHide;
    private long duration;

    private ViewTooltip(View anchor) {
        this.anchor = anchor;
    }

    public static ViewTooltip on(View view) {
        return new ViewTooltip(view);
    }

    public ViewTooltip autoHide(boolean autoHide, long duration) {
        this.autoHide = autoHide;
        this.duration = duration;
        return this;
    }

    public ViewTooltip color(int color) {
        this.color = color;
        return this;
    }

    public ViewTooltip corner(int corner) {
        this.corner = corner;
        return this;
    }

    public ViewTooltip position(Position position) {
        this.position = position;
        return this;
    }

    public ViewTooltip text(String text) {
        this.text = text;
        return this;
    }

    public void show() {
        int padding = (int) (8 * anchor.getResources().getDisplayMetrics().density);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(corner);
        TextView bubble = new TextView(anchor.getContext());
        bubble.setText(text);
        bubble.setTextColor(Color.WHITE);
        bubble.setBackground(background);
        bubble.setPadding(padding, padding, padding, padding);
        bubble.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The bubble is a plain rounded box with no arrow pointing at the anchor, unlike
        // ViewTooltip, which draws an arrow towards the view.
        PopupWindow popup = new PopupWindow(bubble, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bubble.setOnClickListener(v -> popup.dismiss());
        int x = (anchor.getWidth() - bubble.getMeasuredWidth()) / 2;
        int y = position == Position.BOTTOM ? 0 : -anchor.getHeight() - bubble.getMeasuredHeight();
        popup.showAsDropDown(anchor, x, y);
        if (autoHide) {
            anchor.postDelayed(popup::dismiss, duration);
        }
    }
}
