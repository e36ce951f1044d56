/*
 * Adds theme tinting to a search view. Each constructor finds the search container (the parent of
 * the search icon) and the clear button, then calls tint(). tint() paints the view background, the
 * clear icon, the cancel and search text colors, and the container's gradient background, using
 * colors resolved through ThemeUtils. Because tint() is also the Tintable entry point, it can run
 * again after a theme change. It relies on initViews having set both fields first.
 */
package com.telvedex.mindlib.widget.tint;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.Nullable;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.bilibili.magicasakura.widgets.Tintable;
import com.telvedex.library.FairySearchView;
import com.telvedex.mindlib.R;

public class TintFairySearchView extends FairySearchView implements Tintable {
    protected ViewGroup searchContainer;
    protected ImageButton clearButton;

    public TintFairySearchView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Recolors the container only when its background is a GradientDrawable, and leaves any other
     * background type untouched. The stroke width comes from the border-radius dimension, and both
     * the stroke and the fill use the accent color, so the border blends into the fill.
     */
    private void tintContainer() {
        int colorAccent = ThemeUtils.getColorById(getContext(), R.color.colorMindAccent);
        Drawable background = searchContainer.getBackground();
        if (background instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) background;
            gradientDrawable.setStroke(getResources().getDimensionPixelSize(R.dimen.attr_border_radius), colorAccent);
            gradientDrawable.setColor(colorAccent);
        }
    }

    private void tintTexts() {
        int colorText = ThemeUtils.getColorById(getContext(), R.color.colorTextPrimary);
        setCancelTextColor(colorText);
        setSearchTextColor(colorText);
    }

    protected void initViews(Context context) {
        // The container is reached through the icon's parent, so the superclass constructor must
        // already have inflated its layout; otherwise findViewById returns null here.
        searchContainer = (ViewGroup) findViewById(R.id.iv_search_icon).getParent();
        clearButton = (ImageButton) findViewById(R.id.ib_clear);
        tint();
    }

    @Override
    public void tint() {
        this.setBackgroundColor(ThemeUtils.getColorById(getContext(), R.color.colorBackground));

        // Tints the button's current drawable in place with the secondary text color.
        clearButton.getDrawable().setTint(ThemeUtils.getColorById(getContext(), R.color.colorTextSecond));

        tintTexts();
        tintContainer();
    }

    public TintFairySearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TintFairySearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }
}
