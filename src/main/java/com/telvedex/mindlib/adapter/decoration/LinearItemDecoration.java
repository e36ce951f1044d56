/*
 * Spaces the items of a LinearLayoutManager list along the axis given by orientation. Each item
 * gets spacing after it (below, or to the right). The item at position 0 also gets spacing before
 * it when includeEdge is set, which the two-argument constructor does by default. Other layout
 * managers get default offsets.
 */
package com.telvedex.mindlib.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearItemDecoration extends RecyclerView.ItemDecoration {
    private boolean includeEdge;
    private int spacing;
    private int orientation;

    public LinearItemDecoration(int spacing, int orientation) {
        this(spacing, orientation, true);
    }

    public LinearItemDecoration(int spacing, int orientation, boolean includeEdge) {
        this.spacing = spacing;
        this.orientation = orientation;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            // lastPos is this child's own layout position, not the last one.
            int lastPos = parent.getChildLayoutPosition(view);
            //first item
            if (lastPos == 0) {
                if (includeEdge) {
                    // orientation is the constructor argument, not read from the manager. Any
                    // value other than VERTICAL is treated as horizontal.
                    if (orientation == LinearLayoutManager.VERTICAL) {
                        // Vertical with spacing 12: item 0 gets 12 above and 12 below, later items
                        // get 12 below, so the list starts 12 down and items sit 12 apart.
                        outRect.set(0, spacing, 0, spacing);
                    } else {
                        outRect.set(spacing, 0, spacing, 0);
                    }
                } else {
                    if (orientation == LinearLayoutManager.VERTICAL) {
                        outRect.set(0, 0, 0, spacing);
                    } else {
                        outRect.set(0, 0, spacing, 0);
                    }
                }
            } else {
                if (orientation == LinearLayoutManager.VERTICAL) {
                    outRect.set(0, 0, 0, spacing);
                } else {
                    outRect.set(0, 0, spacing, 0);
                }
            }
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }
}
