/*
 * Adds spacing around cells for GridLayoutManager and StaggeredGridLayoutManager. The first span
 * gets edgeSpacing on its left, the last span on its right, and every inner side gets half of
 * spacing. Every cell gets bottomSpacing below it, and the first row gets edgeSpacing above only
 * when includeEdge is set. Both branches run the same arithmetic and differ only in the
 * LayoutParams and manager types they read span index and span count from. Views with any other
 * LayoutParams get RecyclerView's default offsets.
 */
package com.telvedex.mindlib.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private boolean includeEdge;
    private int bottomSpacing;
    private int spacing;
    private int edgeSpacing;

    /**
     * The three-argument form leaves includeEdge false, so the top row gets no extra space.
     */
    public GridItemDecoration(int edgeSpacing, int spacing, int bottomSpacing) {
        this(edgeSpacing, spacing, bottomSpacing, false);
    }

    public GridItemDecoration(int edgeSpacing, int spacing, int bottomSpacing, boolean includeEdge) {
        this.edgeSpacing = edgeSpacing;
        this.spacing = spacing;
        this.bottomSpacing = bottomSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The manager is cast to match the child's params type, which assumes both come from the
        // same kind of layout.
        if (view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();

            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            // Falls back to one span when the manager is null.
            int mSpanCount = layoutManager != null ? layoutManager.getSpanCount() : 1;
            int mPosition = parent.getChildLayoutPosition(view);
            // Positions 0 to spanCount - 1 form the first row. With 3 spans, positions 0, 1 and 2
            // count as top.
            boolean mIsTopEdge = mPosition < mSpanCount; //top row
            int mTop = includeEdge && mIsTopEdge ? edgeSpacing : 0;

            // With 3 spans, spacing 10 and edgeSpacing 16: span 0 gets left 16 and right 5, span 1
            // gets 5 and 5, span 2 gets 5 and 16, so neighbours sit 10 apart. An odd spacing of 9
            // halves to 4, giving an 8 gap. With one span only this branch runs, so the right
            // inset is spacing / 2.
            if (params.getSpanIndex() == 0) { //left column
                outRect.set(edgeSpacing, mTop, spacing / 2, bottomSpacing);
            } else if (params.getSpanIndex() == mSpanCount - 1) { //right column
                outRect.set(spacing / 2, mTop, edgeSpacing, bottomSpacing);
            } else {
                outRect.set(spacing / 2, mTop, spacing / 2, bottomSpacing);
            }
        } else if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) parent.getLayoutManager();
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();

            int mSpanCount = layoutManager != null ? layoutManager.getSpanCount() : 1;
            int mPosition = parent.getChildLayoutPosition(view);
            // Staggered grids also compare adapter position with span count, so the first
            // spanCount items in adapter order get the top edge.
            boolean mIsTopEdge = mPosition < mSpanCount; //top row
            int mTop = includeEdge && mIsTopEdge ? edgeSpacing : 0;

            if (params.getSpanIndex() == 0) { //left column
                outRect.set(edgeSpacing, mTop, spacing / 2, bottomSpacing);
            } else if (params.getSpanIndex() == mSpanCount - 1) { //right column
                outRect.set(spacing / 2, mTop, edgeSpacing, bottomSpacing);
            } else {
                outRect.set(spacing / 2, mTop, spacing / 2, bottomSpacing);
            }
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }
}
