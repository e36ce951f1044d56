/*
 * Lets JavaScript drive the native status mask of a page. Each method reads a root tag from its
 * argument map and checks the current Activity. If that Activity implements ReaderPageListener,
 * the method posts one listener call with the unchanged tag to the UI thread; otherwise it only
 * logs a warning. initPageMask also hands the listener a callback that turns a root tag and a
 * PageStatus into an onStatusLayoutClick event. No method returns anything to JavaScript.
 */
package com.telvedex.mindlib.rn.bridge;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.telvedex.mindlib.rn.callbacks.ReaderPageListener;
import com.telvedex.mindlib.rn.enums.PageStatus;
import com.telvedex.mindlib.utils.AppLog;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

/**
 * 通过事件通知状态视图的点击，调用可以控制状态视图的显示
 *
 * @see ReaderPageListener
 * @see PageStatus
 */
public class PageMaskModule extends BaseRNModule {

    /**
     * Serves as both the log tag and the value getName returns, which React Native uses as the
     * module's name in JavaScript.
     */
    private static final String TAG = "PageMaskModule";
    /**
     * JavaScript subscribes to this event name for mask clicks, so renaming it silences those
     * subscribers.
     */
    private static final String EVENT_STATUS_LAYOUT_CLICK = "onStatusLayoutClick";

    public PageMaskModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return TAG;
    }

    @ReactMethod
    public void initPageMask(ReadableMap args) {
        // The current Activity may be null; instanceof is false for null, so a null Activity also
        // falls through to the warning branch.
        Activity activity = getCurrentActivity();
        if (activity instanceof ReaderPageListener) {
            // React methods run off the UI thread, so the listener call is posted there. The
            // second argument takes a root tag and a PageStatus, and each time it is called it
            // emits one event.
            activity.runOnUiThread(() -> ((ReaderPageListener) activity).onPageStatusChanged(getRootTag(args), (rootTag, pageStatus) -> {
                WritableMap params = new WritableNativeMap();
                // The status is sent as its enum ordinal. For example, the third PageStatus
                // constant arrives as 2, so reordering the constants changes what JavaScript
                // receives.
                params.putInt("pageStatus", pageStatus.ordinal());
                params.putInt("rootTag", rootTag);
                sendEvent(EVENT_STATUS_LAYOUT_CLICK, params);
            }));
        } else {
            AppLog.warn(TAG, "getCurrentActivity is not RNStatusPageMask,"
                    + "initPageMask error, currentActivity is " + activity);
        }
    }

    /**
     * 显示删除提示
     */
    @ReactMethod
    public void showDeleteLayout(ReadableMap args) {
        // As in initPageMask, a null or non-reader Activity only logs, and the request is dropped
        // with no reply to JavaScript.
        Activity activity = getCurrentActivity();
        if (activity instanceof ReaderPageListener) {
            // The delete prompt is requested through onPageFocused. Each show method in this class
            // maps to a different listener method.
            activity.runOnUiThread(() -> ((ReaderPageListener) activity).onPageFocused(getRootTag(args)));
        } else {
            AppLog.warn(TAG, "getCurrentActivity is not RNStatusPageMask,showDeleteLayout error");
        }
    }

    /**
     * 显示空内容视图提示
     */
    @ReactMethod
    public void showEmptyLayout(ReadableMap args) {
        Activity activity = getCurrentActivity();
        if (activity instanceof ReaderPageListener) {
            activity.runOnUiThread(() -> ((ReaderPageListener) activity).onPageRendered(getRootTag(args)));
        } else {
            AppLog.warn(TAG, "getCurrentActivity is not RNStatusPageMask,showEmptyLayout error");
        }
    }

    /**
     * 显示错误提示
     */
    @ReactMethod
    public void showErrorLayout(ReadableMap args) {
        Activity activity = getCurrentActivity();
        if (activity instanceof ReaderPageListener) {
            // The error prompt goes through onPageSwiped, again on the UI thread.
            activity.runOnUiThread(() -> ((ReaderPageListener) activity).onPageSwiped(getRootTag(args)));
        } else {
            AppLog.warn(TAG, "getCurrentActivity is not RNStatusPageMask,showErrorLayout error");
        }
    }

    /**
     * 显示加载提示
     */
    @ReactMethod
    public void showLoadingLayout(ReadableMap args) {
        Activity activity = getCurrentActivity();
        if (activity instanceof ReaderPageListener) {
            activity.runOnUiThread(() -> ((ReaderPageListener) activity).onPageScrolled2(getRootTag(args)));
        } else {
            AppLog.warn(TAG, "getCurrentActivity is not RNStatusPageMask,showLoadingLayout error");
        }
    }

    /**
     * 显示无权限提示
     */
    @ReactMethod
    public void showNoPermissionLayout(ReadableMap args) {
        Activity activity = getCurrentActivity();
        if (activity instanceof ReaderPageListener) {
            activity.runOnUiThread(() -> ((ReaderPageListener) activity).onPageRemoved(getRootTag(args)));
        } else {
            AppLog.warn(TAG, "getCurrentActivity is not RNStatusPageMask,showNoPermissionLayout error");
        }
    }

    /**
     * 显示未登录提示
     */
    @ReactMethod
    public void showNotLoginLayout(ReadableMap args) {
        Activity activity = getCurrentActivity();
        if (activity instanceof ReaderPageListener) {
            activity.runOnUiThread(() -> ((ReaderPageListener) activity).onPageError(getRootTag(args)));
        } else {
            AppLog.warn(TAG, "getCurrentActivity is not RNStatusPageMask,showNotLoginLayout error");
        }
    }

    /**
     * 显示审核提示
     */
    @ReactMethod
    public void showReviewLayout(ReadableMap args) {
        Activity activity = getCurrentActivity();
        if (activity instanceof ReaderPageListener) {
            activity.runOnUiThread(() -> ((ReaderPageListener) activity).onPageLoaded(getRootTag(args)));
        } else {
            AppLog.warn(TAG, "getCurrentActivity is not RNStatusPageMask,showReviewLayout error");
        }
    }

    /**
     * 显示成功提示
     */
    @ReactMethod
    public void showSuccessLayout(ReadableMap args) {
        // The success prompt goes through onPageClosed, following the same shape as the other show
        // methods.
        Activity activity = getCurrentActivity();
        if (activity instanceof ReaderPageListener) {
            activity.runOnUiThread(() -> ((ReaderPageListener) activity).onPageClosed(getRootTag(args)));
        } else {
            AppLog.warn(TAG, "getCurrentActivity is not RNStatusPageMask,showSuccessLayout error");
        }
    }
}
