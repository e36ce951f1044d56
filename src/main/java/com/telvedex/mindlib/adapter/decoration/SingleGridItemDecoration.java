/*
 * Spreads all of the adapter's items across a single row of a GridLayoutManager. Every cell gets
 * the same total horizontal inset, with edgeSpacing at the outer ends and spacing between
 * neighbours. When includeEdge is set, each cell also gets spacing as its bottom inset.
 */
package com.telvedex.mindlib.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SingleGridItemDecoration extends RecyclerView.ItemDecoration {
    private boolean includeEdge;
    private int spacing;
    private int edgeSpacing;

    public SingleGridItemDecoration(int spacing, int edgeSpacing, boolean includeEdge) {
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            // This value goes into the bottom argument of every outRect.set call below.
            int top = includeEdge ? spacing : 0;
            int pos = parent.getChildLayoutPosition(view);
            // count is the adapter's total, so every item is treated as part of one row.
            int count = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
            //计算每个item的左右间隔，（避免出现左边与右边间距不一致）
            int spaces = (edgeSpacing * 2 + spacing * (count - 1)) / count;
            // With edgeSpacing 16, spacing 8 and 3 items, spaces = (32 + 16) / 3 = 16. The first
            // cell gets 16 left and 0 right, the middle 8 and 8, the last 0 and 16, so both gaps
            // are 8 and every cell's insets total 16. A single item is both first and last, so it
            // gets edgeSpacing on both sides.
            if (pos == 0) {
                //第一个
                if (pos == count - 1) {
                    outRect.set(edgeSpacing, 0, edgeSpacing, top);
                } else
                    outRect.set(edgeSpacing, 0, spaces - edgeSpacing, top);
            } else if (pos == count - 1) {
                //最后一个
                outRect.set(spaces - edgeSpacing, 0, edgeSpacing, top);
            } else {
                //中间
                outRect.set(spaces / 2, 0, spaces / 2, top);
            }
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }
}
