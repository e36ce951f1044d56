/*
 * Registers a React Native module named MindBuglyModule. Its setUserId method has an empty body,
 * and report does no reporting of its own.
 */
package com.telvedex.mindlib.rn.bridge;

import androidx.annotation.NonNull;

import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

public class MindBuglyModule extends BaseRNModule {

    private static final String TAG = "MindBuglyModule";


    public MindBuglyModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "MindBuglyModule";
    }

    /**
     * Always sets the crash-report user id, but signs in the analytics profile only for a
     * non-empty id.
     */
    private static void bindUserId(String userId) {
        CrashReport.setUserId(userId);
        if (!HtmlTextUtils.isEmptyString(userId)) {
            MobclickAgent.onProfileSignIn(userId);
        }
    }

    @ReactMethod
    public void setUserId(String userId) {
        // 空实现
    }

    @ReactMethod
    public void report(final ReadableMap options, final Callback fail, final Callback complete) {
        // complete is called with no arguments; options and fail are never read.
        complete.invoke();
    }
}
