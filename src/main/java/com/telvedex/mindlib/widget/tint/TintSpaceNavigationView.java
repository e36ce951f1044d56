/*
 * Tints a bottom navigation bar in one of two palettes: the theme colors, or fixed colors when the
 * user preference names the "starfield" style. applyTint chooses the active, inactive and
 * background colors and paints the parent. It then walks the view tree for item icons and titles.
 * Only when exactly four of each are found does it swap the icons and color each item; otherwise
 * it sets just the space background. onSizeChanged and tint() both call applyTint with the value
 * from HomeDataCache, so the highlighted item follows that cached number.
 */
package com.telvedex.mindlib.widget.tint;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.bilibili.magicasakura.widgets.Tintable;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.utils.state.HomeDataCache;
import com.telvedex.mindlib.utils.UserPrefs;
import com.luseen.spacenavigation.SpaceNavigationView;

import java.util.ArrayList;
import java.util.List;

public class TintSpaceNavigationView extends SpaceNavigationView implements Tintable {
    public TintSpaceNavigationView(Context context) {
        super(context);
    }

    /**
     * Walks depth-first from the given view. It appends every ImageView with the item-icon id and
     * every TextView with the item-title id in tree order, and that order is what applyTint treats
     * as the item index.
     */
    private void collectViews(View view, List<ImageView> imageViews, List<TextView> textViews) {
        int id = view.getId();
        if (id == R.id.navigation_item_icon && view instanceof ImageView) {
            imageViews.add((ImageView) view);
        }
        if (id == R.id.navigation_item_title && view instanceof TextView) {
            textViews.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                collectViews(viewGroup.getChildAt(i), imageViews, textViews);
            }
        }
    }

    public void applyTint(int activeIndex) {
        // The stored style id picks the palette: any value other than "starfield", including the
        // empty default, uses colors resolved through ThemeUtils.
        String chromeId = UserPrefs.getString2(getContext(), "illu_home_style_v1", "");
        boolean starfieldChrome = "starfield".equals(chromeId);
        int colorAccent = starfieldChrome
                ? Color.parseColor("#CEDFF4")
                : ThemeUtils.getColorById(getContext(), R.color.color_navigation_active_item);
        int colorSecond = starfieldChrome
                ? Color.parseColor("#81A0DB")
                : ThemeUtils.getColorById(getContext(), R.color.color_navigation_inActive_item);

        setActiveSpaceItemColor(colorAccent);
        setInActiveSpaceItemColor(colorSecond);

        int colorBackground = starfieldChrome
                ? Color.parseColor("#002168")
                : ThemeUtils.getColorById(getContext(), R.color.colorMindAccent);
        // The parent gets the same background color as the bar. This step is skipped when the
        // parent is not a View.
        if (getParent() instanceof View) {
            ((View) getParent()).setBackgroundColor(colorBackground);
        }

        List<ImageView> imageViewList = new ArrayList<>();
        List<TextView> textViewList = new ArrayList<>();
        collectViews(this, imageViewList, textViewList);
        // Any count other than four, for example zero before the items exist, falls back to
        // coloring the space background only. The loop below indexes positions 0 to 3 in both
        // lists.
        if (imageViewList.size() != 4 || textViewList.size() != 4) {
            setSpaceBackgroundColor(colorBackground);
            return;
        }

        changeSpaceBackgroundColor(colorBackground);

        // Each array is indexed by item position 0 to 3. The default style uses one icon set
        // colored by filter, while starfield has a separate icon for the active item.
        int[] iconsRes = new int[]{
                R.mipmap.ic_home_24dp,
                R.mipmap.ic_find_24dp,
                R.mipmap.ic_search_24dp,
                R.mipmap.ic_user_24dp,
        };
        int[] iconsResStarfield = new int[]{
                R.mipmap.ic_starfield_home_24dp,
                R.mipmap.ic_starfield_search_24dp,
                R.mipmap.ic_starfield_collection_24dp,
                R.mipmap.ic_starfield_user_24dp,
        };
        int[] activeIconsResStarfield = new int[]{
                R.mipmap.ic_starfield_home_24dp_a,
                R.mipmap.ic_starfield_search_24dp_a,
                R.mipmap.ic_starfield_collection_24dp_a,
                R.mipmap.ic_starfield_user_24dp_a,
        };
        // Example: with activeIndex 2 in starfield, item 2 gets the "_a" collection icon and the
        // accent color, and items 0, 1 and 3 get their plain icons and the second color. An
        // activeIndex outside 0 to 3 leaves all four inactive.
        for (int i = 0; i < 4; i++) {
            int icon = starfieldChrome
                    ? (i == activeIndex ? activeIconsResStarfield[i] : iconsResStarfield[i])
                    : iconsRes[i];
            changeItemIconAtPosition(i, icon);
            // SRC_IN replaces the icon's pixel colors with the chosen color while keeping its
            // alpha shape.
            imageViewList.get(i).setColorFilter(i == activeIndex ? colorAccent : colorSecond, PorterDuff.Mode.SRC_IN);
            textViewList.get(i).setTextColor(i == activeIndex ? colorAccent : colorSecond);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Re-applies the tint after every size change, using the cached value as the active index.
        applyTint(HomeDataCache.getCachedCount());
    }

    @Override
    public void tint() {
        applyTint(HomeDataCache.getCachedCount());
    }

    public TintSpaceNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TintSpaceNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
