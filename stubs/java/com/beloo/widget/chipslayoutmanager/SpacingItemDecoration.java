// Stand-in for ChipsLayoutManager's SpacingItemDecoration (com.beloo.widget:ChipsLayoutManager);
// the library is not served by any registry here. Written from the app's callers: half the given
// horizontal and vertical spacing on each side of every item, so neighbours are the full spacing
// apart.
package com.beloo.widget.chipslayoutmanager;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontal;
    private final int vertical;

    public SpacingItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontal = horizontalSpacing;
        this.vertical = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(horizontal / 2, vertical / 2, horizontal - horizontal / 2, vertical - vertical / 2);
    }
}
