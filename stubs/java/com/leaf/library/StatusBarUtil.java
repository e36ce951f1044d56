// Stand-in for StatusBarUtil (com.leaf.library, Ye-Miao/StatusBarUtil), which no registry here
// serves: switches the status bar between dark icons (light mode) and light icons (dark mode).
package com.leaf.library;

import android.app.Activity;
import android.view.View;

public class StatusBarUtil {

    /** Dark status bar icons, for a light status bar. */
    public static void setLightMode(Activity activity) {
        setLightStatusBar(activity, true);
    }

    /** Light status bar icons, for a dark status bar. */
    public static void setDarkMode(Activity activity) {
        setLightStatusBar(activity, false);
    }

    private static void setLightStatusBar(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
