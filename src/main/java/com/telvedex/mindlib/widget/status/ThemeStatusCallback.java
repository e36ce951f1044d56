/*
 * Base for status pages that recolor their view when the starfield style is on and put the view's
 * own colors back when it is off. The first time a root view is seen, it records the root's
 * background and walks the whole view tree, saving each TextView's text colors and each
 * ProgressBar's indeterminate tint. applyTheme runs on attach, on view creation and before every
 * draw of the tracked root, so a style change shows on the next frame. The transient fields are
 * shared by these calls and describe one root at a time.
 */
package com.telvedex.mindlib.widget.status;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvedex.mindlib.utils.AppThemeHelper;
import com.kingja.loadsir.callback.Callback;

import java.util.IdentityHashMap;
import java.util.Map;

public abstract class ThemeStatusCallback extends Callback {

    private transient View themedRoot;
    private transient Drawable originalBackground;
    private transient Map<TextView, ColorStateList> originalTextColors;
    private transient Map<ProgressBar, ColorStateList> originalSpinnerColors;
    /**
     * True while the starfield colors are applied to the current root; it decides whether the
     * saved originals must be restored.
     */
    private transient boolean starfieldApplied;

    private void applyTheme(Context context, View view) {
        if (view == null) {
            return;
        }
        // A new root resets all saved state, so colors recorded from an earlier view are never
        // restored onto this one.
        if (view != themedRoot) {
            themedRoot = view;
            originalBackground = view.getBackground();
            originalTextColors = new IdentityHashMap<>();
            originalSpinnerColors = new IdentityHashMap<>();
            rememberColors(view);
            starfieldApplied = false;
        }
        if (AppThemeHelper.isStarfieldStyle(context)) {
            // The colors are recorded again just before applying, so any colors set since the view
            // was first seen become the ones restored later.
            if (!starfieldApplied) {
                originalBackground = view.getBackground();
                originalTextColors.clear();
                originalSpinnerColors.clear();
                rememberColors(view);
            }
            Drawable currentBackground = view.getBackground();
            // Already themed: nothing to do
            if (starfieldApplied && currentBackground instanceof ColorDrawable && ((ColorDrawable) currentBackground).getColor() == -16768664) {
                return;
            }
            view.setBackground(new ColorDrawable(-16768664));
            for (TextView textView : originalTextColors.keySet()) {
                textView.setTextColor(-3219468);
            }
            for (ProgressBar progressBar : originalSpinnerColors.keySet()) {
                progressBar.setIndeterminateTintList(ColorStateList.valueOf(-3219468));
            }
            starfieldApplied = true;
        } else if (starfieldApplied) {
            view.setBackground(originalBackground);
            for (java.util.Map.Entry<TextView, ColorStateList> entry : originalTextColors.entrySet()) {
                entry.getKey().setTextColor(entry.getValue());
            }
            for (java.util.Map.Entry<ProgressBar, ColorStateList> entry : originalSpinnerColors.entrySet()) {
                entry.getKey().setIndeterminateTintList(entry.getValue());
            }
            starfieldApplied = false;
        }
    }

    private void rememberColors(View view) {
        if (view instanceof TextView) {
            originalTextColors.put((TextView) view, ((TextView) view).getTextColors());
        }
        if (view instanceof ProgressBar) {
            originalSpinnerColors.put((ProgressBar) view, ((ProgressBar) view).getIndeterminateTintList());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                rememberColors(group.getChildAt(i));
            }
        }
    }

    @Override
    public void onAttach(Context context, View view) {
        super.onAttach(context, view);
        applyTheme(context, view);
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        applyTheme(context, view);
        if (view != null) {
            view.getViewTreeObserver().addOnPreDrawListener(() -> {
                // Only the root being tracked is themed, so a listener left on an earlier root
                // does nothing once another root has been seen.
                if (view == themedRoot) {
                    applyTheme(context, view);
                }
                return true;
            });
        }
    }
}
