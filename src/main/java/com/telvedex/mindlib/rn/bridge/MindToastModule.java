/*
 * Exposes two JavaScript-callable methods that show a short or long Android toast over the current
 * React activity. Both read the current activity and hand toast creation to doOnUiThread. When no
 * activity is attached they only log a warning, so the message is dropped.
 */
package com.telvedex.mindlib.rn.bridge;

import android.app.Activity;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.telvedex.mindlib.utils.AppLog;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

public class MindToastModule extends BaseRNModule {
    private final static String TAG = "MindToastModule";

    public MindToastModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void showLongToast(String msg) {
        // The activity is captured before the lambda, so the toast is bound to whichever activity
        // was current when the call arrived.
        Activity currentActivity = getCurrentActivity();
        if (currentActivity != null) {
            doOnUiThread(() -> Toast.makeText(currentActivity, msg, Toast.LENGTH_LONG).show());
        } else {
            AppLog.warn(TAG, "getCurrentActivity = null,showLongToast error");
        }
    }

    @ReactMethod
    public void showToast(String msg) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity != null) {
            doOnUiThread(() -> Toast.makeText(currentActivity, msg, Toast.LENGTH_SHORT).show());
        } else {
            AppLog.warn(TAG, "getCurrentActivity = null,showToast error");
        }
    }

    @NonNull
    @Override
    public String getName() {
        return "MindToastModule";
    }
}
