/*
 * Bridges page navigation and window control from JavaScript to the hosting Android activity. Most
 * methods read the current activity and check it against an interface such as ReaderEventHandler,
 * VisibilityCallback or MindReactActivity. They then post the work with runOnUiThread, and a
 * failed check only logs. Page-targeting calls carry a rootTag read from the params map, which the
 * activity uses to pick the React page. Shortcut and WeChat methods instead answer through an
 * error/success Callback pair.
 */
package com.telvedex.mindlib.rn.bridge;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.telvedex.mindlib.rn.MindReactActivity;
import com.telvedex.mindlib.rn.callbacks.ReaderEventHandler;
import com.telvedex.mindlib.rn.callbacks.VisibilityCallback;
import com.telvedex.mindlib.utils.ActivityStack;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.RouterUtils;
import com.telvedex.mindlib.utils.shortcut.ShortcutManager;
import com.telvedex.mindlib.utils.share.WeChatHelper;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

/**
 * 路由管理模块
 * 处理页面跳转、页面显隐、窗口模式等
 *
 */
public class NavigatorModule extends BaseRNModule {

    private static final String TAG = "NavigatorModule";
    private static final String EVENT_MENU_ITEM_CLICK = "onMenuItemClick";
    private static final String EVENT_BACK_MENU_CLICK = "onBackMenuClick";

    public NavigatorModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "NavigatorModule";
    }

    @ReactMethod
    public void returnHome(ReadableMap params) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity instanceof MindReactActivity) {
            // The root tag is read before posting and captured as a final value, so the UI
            // runnable hides the keyboard for that specific page.
            final int rootTag = getRootTag(params);
            currentActivity.runOnUiThread(() -> ((MindReactActivity) currentActivity).hideKeyboard(rootTag));
        }
    }

    @ReactMethod
    public void finish(ReadableMap params) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity instanceof ReaderEventHandler) {
            // animated defaults to true when the params omit it. The activity receives it through
            // onPageVisible together with the page's root tag.
            boolean animated = safeGetBoolean(params, "animated", true);
            currentActivity.runOnUiThread(() ->
                    ((ReaderEventHandler) currentActivity).onPageVisible(getRootTag(params), animated));
        } else {
            AppLog.warn(TAG, "getCurrentActivity = null,finish currentActivity error");
        }
    }

    @ReactMethod
    public void finishBackgroundPage(ReadableMap params) {
        // The tag is read before the activity check. For each activity, isBackgroundPage(rootTag)
        // decides whether that page counts as background for this tag.
        final int rootTag = getRootTag(params);
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            AppLog.warn(TAG, "getCurrentActivity = null,finishBackgroundPage error");
            return;
        }
        currentActivity.runOnUiThread(() -> {
            // Walks every activity tracked by ActivityStack and closes each MindReactActivity that
            // is not already finishing and reports itself as background for this tag. Other
            // activity types are left alone.
            for (Activity activity : ActivityStack.getActivities()) {
                if (activity instanceof MindReactActivity && !activity.isFinishing()
                        && ((MindReactActivity) activity).isBackgroundPage(rootTag)) {
                    activity.finish();
                    // Called right after finish so the closing page leaves without a transition
                    // animation.
                    activity.overridePendingTransition(0, 0);
                }
            }
        });
    }

    @ReactMethod
    public void open(String url) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity != null) {
            // The URL is passed through unchanged, and RouterUtils.openOnline decides how to route
            // it from the current activity.
            currentActivity.runOnUiThread(() -> RouterUtils.openOnline(currentActivity, url));
        } else {
            AppLog.warn(TAG, "getCurrentActivity = null,open jumpUrl error");
        }
    }

    @ReactMethod
    public void refreshToolbar(ReadableMap params) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity instanceof ReaderEventHandler) {
            // A new NavigatorMenuListener wrapping this module is created for each refresh and
            // handed to fetchData along with the raw params.
            currentActivity.runOnUiThread(() -> ((ReaderEventHandler) currentActivity).fetchData(params, new NavigatorMenuListener(this)));
        } else {
            AppLog.warn(TAG, "getCurrentActivity is not DynamicToolbar,refreshToolbar error");
        }
    }

    @ReactMethod
    public void setPageTitle(ReadableMap params) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity instanceof ReaderEventHandler) {
            // Titles are applied the same way as toolbar refreshes. The whole params map goes to
            // refreshToolbar, which repeats the ReaderEventHandler check.
            refreshToolbar(params);
        } else {
            AppLog.warn(TAG, "getCurrentActivity is not DynamicToolbar,setPageTitle error");
        }
    }

    @ReactMethod
    public void setScreenshotPrevent(ReadableMap params) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity instanceof VisibilityCallback) {
            final int rootTag = getRootTag(params);
            // prevent defaults to false, so a call without it passes false to onVisibilityChanged
            // for that root tag.
            final boolean isPrevent = safeGetBoolean(params, "prevent", false);
            currentActivity.runOnUiThread(() ->
                    ((VisibilityCallback) currentActivity).onVisibilityChanged(rootTag, isPrevent));
        } else {
            AppLog.warn(TAG, "setScreenshotPrevent fail, currentActivity is not ScreenshotPreventPage");
        }
    }

    @ReactMethod
    public void setWindowSoftInputMode(ReadableMap params) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity != null) {
            final String inputMode = safeGetString(params, "inputMode");
            // An empty or missing inputMode stops here, before any UI work is posted.
            if (HtmlTextUtils.isEmptyString(inputMode)) {
                AppLog.warn(TAG, "setWindowSoftInputMode fail, inputMode is null");
                return;
            }

            currentActivity.runOnUiThread(() -> {
                Window window = currentActivity.getWindow();
                // getWindow can return null for an activity without a window, so the mode is only
                // set when one exists.
                if (window == null) {
                    AppLog.warn(TAG, "setWindowSoftInputMode fail, window is null");
                    return;
                }
                /* 动态设置配置
                 * SOFT_INPUT_ADJUST_RESIZE：键盘弹出时压缩键盘之外的空间，并可以上下滚动
                 * SOFT_INPUT_ADJUST_PAN：键盘弹出时整体上移，不允许滚动
                 * SOFT_INPUT_ADJUST_NOTHING：键盘弹出时不作任何处理，不允许滚动
                 */
                switch (inputMode) {
                    case "adjustResize":
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        break;
                    case "adjustPan":
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                        break;
                    case "adjustNothing":
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                        break;
                    case "adjustUnspecified":
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED);
                        break;
                    // Any other string matches no case and leaves the window's current soft-input
                    // mode unchanged. Matching is case-sensitive, so "AdjustPan" is ignored.
                    default:
                        break;
                }
            });
        } else {
            AppLog.warn(TAG, "setWindowSoftInputMode fail, currentActivity is null");
        }
    }

    @ReactMethod
    public void getShortcutName(Callback error, Callback success) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            AppLog.warn(TAG, "currentActivity is null, switchShortcut fail");
            // Reports the missing activity through the error callback, so the JavaScript side
            // still gets an answer.
            handleActivityNullCallback(error);
            return;
        }
        // When called off the UI thread, runOnUiThread only posts the lambda. An exception thrown
        // later by getCurrentShortcut or invoke then does not reach this catch.
        try {
            currentActivity.runOnUiThread(() -> success.invoke(ShortcutManager.getCurrentShortcut(currentActivity)));
        } catch (Exception e) {
            handleErrorCallback(error, e);
        }
    }

    @ReactMethod
    public void switchShortcut(ReadableMap params, Callback error, Callback success) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            AppLog.warn(TAG, "currentActivity is null, switchShortcut fail");
            handleActivityNullCallback(error);
            return;
        }
        try {
            final String shortcutName = safeGetString(params, "shortcutName");
            currentActivity.runOnUiThread(() -> ShortcutManager.setShortcut(currentActivity, shortcutName));
            // success is invoked as soon as the change is posted, without waiting for setShortcut
            // to run, so it confirms the request rather than the result.
            success.invoke();
        } catch (Exception e) {
            handleErrorCallback(error, e);
        }
    }

    @ReactMethod
    public void isWXAppInstalled(Callback errorCallback, Callback successCallback) {
        try {
            // Runs directly on the calling thread with no activity lookup. The boolean result is
            // passed as the success callback's only argument.
            successCallback.invoke(WeChatHelper.isWeChatInstalled());
        } catch (Exception e) {
            handleErrorCallback(errorCallback, e);
        }
    }

    @ReactMethod
    public void launchMiniProgram(ReadableMap params, Callback errorCallback, Callback successCallback) {
        try {
            final String miniProgramId = safeGetString(params, "miniProgramId");
            final String path = safeGetString(params, "path");
            // Unlike the page methods, this needs no current activity. Any exception from reading
            // params or launching goes to errorCallback and skips success.
            WeChatHelper.launchMiniProgram(miniProgramId, path);
            successCallback.invoke();
        } catch (Exception e) {
            handleErrorCallback(errorCallback, e);
        }
    }
}
