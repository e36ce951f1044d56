package com.telvedex.mindlib.utils.geometry;

import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowInsets;

/**
 * Reads the system window insets of a view's window.
 */
public class WindowInsetsUtils {

    /**
     * Null while the view is not attached to a window; depth is the bottom inset in px.
     */
    public static FloatBox getInsets(View view) {
        WindowInsets insets = view.getRootWindowInsets();
        if (insets == null) {
            return null;
        }
        return new FloatBox(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetBottom(), ViewConfiguration.get(view.getContext()).getScaledTouchSlop());
    }
}
