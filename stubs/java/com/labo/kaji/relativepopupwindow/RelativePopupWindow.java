// Stand-in for RelativePopupWindow (com.labo.kaji:relativepopupwindow), which no registry here
// serves: a PopupWindow placed relative to an anchor view.
package com.labo.kaji.relativepopupwindow;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

public class RelativePopupWindow extends PopupWindow {

    public RelativePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    /**
     * vertPos: 0 centre, 1 above, 2 below, 3 align top, 4 align bottom.
     * horizPos: 0 centre, 1 left of, 2 right of, 3 align left, 4 align right.
     */
    public void showOnAnchor(View anchor, int vertPos, int horizPos) {
        View content = getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int anchorWidth = anchor.getWidth();
        int anchorHeight = anchor.getHeight();
        // Offsets are from the anchor's bottom-left corner, where showAsDropDown puts the popup.
        int y;
        switch (vertPos) {
            case 1: y = -anchorHeight - height; break;
            case 2: y = 0; break;
            case 3: y = -anchorHeight; break;
            case 4: y = -height; break;
            default: y = -(anchorHeight + height) / 2; break;
        }
        int x;
        switch (horizPos) {
            case 1: x = -width; break;
            case 2: x = anchorWidth; break;
            case 3: x = 0; break;
            case 4: x = anchorWidth - width; break;
            default: x = (anchorWidth - width) / 2; break;
        }
        setClippingEnabled(false);
        showAsDropDown(anchor, x, y, Gravity.NO_GRAVITY);
    }
}
