// Stand-in for MagicaSakura's ThemeUtils (com.bilibili:magicasakura), which no registry here serves.
// Written from the app's calls: colours are looked up through the registered switchColor, which
// maps them to the current theme, and refreshUI re-tints a screen after a theme change.
package com.bilibili.magicasakura.utils;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.bilibili.magicasakura.widgets.Tintable;

public class ThemeUtils {

    public interface switchColor {
        int replaceColorById(Context context, int colorId);

        int replaceColor(Context context, int color);
    }

    public interface ExtraRefreshable {
        void refreshGlobal(Activity activity);

        void refreshSpecificView(View view);
    }

    private static switchColor switchColor;

    public static void setSwitchColor(switchColor color) {
        switchColor = color;
    }

    public static int getColorById(Context context, int colorId) {
        if (switchColor != null) {
            return switchColor.replaceColorById(context, colorId);
        }
        return context.getResources().getColor(colorId, context.getTheme());
    }

    public static int getThemeAttrColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        int color = value.resourceId != 0
                ? context.getResources().getColor(value.resourceId, context.getTheme()) : value.data;
        return switchColor != null ? switchColor.replaceColor(context, color) : color;
    }

    /** Re-tints every Tintable view of the activity, then lets the caller refresh the rest. */
    public static void refreshUI(Activity activity, ExtraRefreshable extraRefreshable) {
        refreshView(activity.getWindow().getDecorView(), extraRefreshable);
        if (extraRefreshable != null) {
            extraRefreshable.refreshGlobal(activity);
        }
    }

    private static void refreshView(View view, ExtraRefreshable extraRefreshable) {
        if (view instanceof Tintable) {
            ((Tintable) view).tint();
        }
        if (extraRefreshable != null) {
            extraRefreshable.refreshSpecificView(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                refreshView(group.getChildAt(i), extraRefreshable);
            }
        }
    }
}
