// Stand-in for SpaceNavigationView (com.luseen:spacenavigation), which no registry here serves.
// Written from the app's calls (widget.tint.TintSpaceNavigationView and the main screen): a bottom
// bar of items, each an icon (id navigation_item_icon) over a title (id navigation_item_title),
// coloured as active or inactive.
package com.luseen.spacenavigation;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SpaceNavigationView extends LinearLayout {

    private final List<SpaceItem> items = new ArrayList<>();
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> titles = new ArrayList<>();
    private SpaceOnClickListener listener;
    private int currentIndex;
    private int activeColor = 0xFF000000;
    private int inActiveColor = 0xFF9E9E9E;

    public SpaceNavigationView(Context context) {
        super(context);
    }

    public SpaceNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpaceNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addSpaceItem(SpaceItem item) {
        final int index = items.size();
        items.add(item);
        LinearLayout itemView = new LinearLayout(getContext());
        itemView.setOrientation(VERTICAL);
        itemView.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        icon.setId(R.id.navigation_item_icon);
        icon.setImageResource(item.icon);
        TextView title = new TextView(getContext());
        title.setId(R.id.navigation_item_title);
        title.setText(item.title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        itemView.addView(icon);
        itemView.addView(title);
        itemView.setOnClickListener(v -> changeCurrentItem(index));
        // Each item takes an equal share of the bar, with no centre button between the items,
        // unlike SpaceNavigationView, which draws a centre button in the middle of the bar.
        addView(itemView, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        icons.add(icon);
        titles.add(title);
        applyColors();
    }

    public void setSpaceOnClickListener(SpaceOnClickListener listener) {
        this.listener = listener;
    }

    /** Selects an item as a tap on it does. */
    public void changeCurrentItem(int index) {
        boolean reselected = index == currentIndex;
        currentIndex = index;
        applyColors();
        if (listener != null) {
            if (reselected) {
                listener.onItemReselected(index, items.get(index).title);
            } else {
                listener.onItemClick(index, items.get(index).title);
            }
        }
    }

    public void setActiveSpaceItemColor(int color) {
        activeColor = color;
        applyColors();
    }

    public void setInActiveSpaceItemColor(int color) {
        inActiveColor = color;
        applyColors();
    }

    public void setSpaceBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void changeSpaceBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void changeItemIconAtPosition(int position, int iconRes) {
        icons.get(position).setImageResource(iconRes);
    }

    private void applyColors() {
        for (int i = 0; i < icons.size(); i++) {
            int color = i == currentIndex ? activeColor : inActiveColor;
            icons.get(i).setColorFilter(color, PorterDuff.Mode.SRC_IN);
            titles.get(i).setTextColor(color);
        }
    }
}
