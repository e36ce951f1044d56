/*
 * Lets JavaScript trigger the library's push alias hooks: setAlias passes the user id to
 * EmptyHooks.onMessage and deleteAlias calls EmptyHooks.onStart, each on the UI thread. Neither
 * reports back to JavaScript; with no current activity the call is only logged as a warning.
 */
package com.telvedex.mindlib.rn.bridge;

import androidx.annotation.NonNull;

import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.EmptyHooks;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

public class MindPushModule extends BaseRNModule {
    private static final String TAG = "MindPushModule";

    public MindPushModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }


    @Override
    @NonNull
    public String getName() {
        return TAG;
    }

    @ReactMethod
    public void deleteAlias() {
        if (getCurrentActivity() != null) {
            doOnUiThread(EmptyHooks::onStart);
        } else {
            AppLog.warn(TAG, "getCurrentActivity = null, deleteAlias error");
        }
    }

    @ReactMethod
    public void setAlias(String userId) {
        if (getCurrentActivity() != null) {
            doOnUiThread(() -> EmptyHooks.onMessage(userId));
        } else {
            AppLog.warn(TAG, "getCurrentActivity = null, setAlias error");
        }
    }
}
