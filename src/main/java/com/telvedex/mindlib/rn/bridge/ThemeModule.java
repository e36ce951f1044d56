/*
 * Reads and changes the app theme for JavaScript. getCurrentTheme answers with the stored
 * KEY_APP_THEME int, switchTheme passes a new theme int to AppThemeHelper, and refreshHomeStyle
 * re-applies the theme to each Activity in the stack. All three need a current Activity, and all
 * three touch the UI only on the UI thread.
 */
package com.telvedex.mindlib.rn.bridge;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.telvedex.mindlib.activity.MainActivity;
import com.telvedex.mindlib.utils.ActivityStack;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.AppThemeHelper;
import com.telvedex.mindlib.utils.UserPrefs;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

/**
 * 主题的获取与切换
 */
public class ThemeModule extends BaseRNModule {

    private static final String TAG = "ThemeModule";

    public ThemeModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return TAG;
    }

    @ReactMethod
    public void getCurrentTheme(Callback callback) {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            // The default 1 is passed when reading. With no Activity, the callback is never
            // invoked, so JavaScript waits with no answer.
            doOnUiThread(() -> callback.invoke(UserPrefs.getInt2(activity, "KEY_APP_THEME", 1)));
        } else {
            AppLog.warn(TAG, "getCurrentActivity = null,getCurrentTheme error");
        }
    }

    @ReactMethod
    public void refreshHomeStyle() {
        Activity activity = getCurrentActivity();
        // Here a missing Activity returns without any log; the Activity is only used to reach the
        // UI thread.
        if (activity == null) return;
        activity.runOnUiThread(() -> {
            for (Activity value : ActivityStack.getActivities()) {
                // Null or finishing Activities are skipped. Only a MainActivity also retints its
                // bottom navigation.
                if (value != null && !value.isFinishing()) {
                    AppThemeHelper.applyActivityTheme(value);
                    if (value instanceof MainActivity) ((MainActivity) value).updateBottomNavTint();
                }
            }
        });
    }

    @ReactMethod
    public void switchTheme(int theme) {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            // The theme int is passed through unchecked; AppThemeHelper decides what each value
            // means.
            doOnUiThread(() -> AppThemeHelper.setAppTheme(activity, theme));
        } else {
            AppLog.warn(TAG, "getCurrentActivity = null,switchTheme error");
        }
    }
}
