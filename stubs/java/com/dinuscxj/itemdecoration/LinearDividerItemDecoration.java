// Stand-in for RecyclerItemDecoration's LinearDividerItemDecoration (com.dinuscxj:
// recycleritemdecoration); the library is not served by any registry here. Written from the app's
// callers (the list fragments): draws the divider drawable between neighbouring items of a
// vertical (1) or horizontal (0) list, in a gap of the drawable's size.
package com.dinuscxj.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LinearDividerItemDecoration extends RecyclerView.ItemDecoration {
    private static final int VERTICAL = 1;

    private final int orientation;
    private Drawable divider;

    public LinearDividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
    }

    public void setDivider(Drawable divider) {
        this.divider = divider;
    }

    private boolean vertical() {
        return orientation == VERTICAL;
    }

    // A drawable without a size (a plain colour) is drawn one pixel thick.
    private int thickness() {
        int size = vertical() ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        return size > 0 ? size : 1;
    }

    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        return adapter == null || position == RecyclerView.NO_POSITION || position == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null || isLast(view, parent)) {
            outRect.setEmpty();
        } else if (vertical()) {
            outRect.set(0, 0, 0, thickness());
        } else {
            outRect.set(0, 0, thickness(), 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int tx = Math.round(child.getTranslationX());
            int ty = Math.round(child.getTranslationY());
            if (vertical()) {
                int top = child.getBottom() + lp.bottomMargin + ty;
                divider.setBounds(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + thickness());
            } else {
                int left = child.getRight() + lp.rightMargin + tx;
                divider.setBounds(left, parent.getPaddingTop(),
                        left + thickness(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(canvas);
        }
    }
}
