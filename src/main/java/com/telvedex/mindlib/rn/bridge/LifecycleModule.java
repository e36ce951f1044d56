/*
 * Lets React Native ask whether a given root view is on screen and register per-page appear and
 * disappear callbacks. getPageVisibilitySnapshot checks the root tag, then on the UI thread
 * searches the Activity's view tree for the ReactRootView with that tag. It resolves {rootTag,
 * visible} and never rejects. The listen methods keep one Callback per page key in two maps, and
 * registerCallback gives a LifecycleRegistrar Activity an AppearCallbackHandler holding this
 * module and the page key.
 */
package com.telvedex.mindlib.rn.bridge;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.telvedex.mindlib.rn.callbacks.LifecycleRegistrar;
import com.telvedex.mindlib.utils.AppLog;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableNativeMap;

import java.util.HashMap;
import java.util.Map;

public class LifecycleModule extends BaseRNModule {

    private static final String TAG = "LifecycleModule";

    public LifecycleModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return TAG;
    }

    /**
     * Depth-first search that checks a view before its children and returns the first
     * ReactRootView whose tag matches, or null when nothing in the subtree matches.
     */
    private ReactRootView findPageRoot(View view, int rootTag) {
        if (view instanceof ReactRootView) {
            ReactRootView rootView = (ReactRootView) view;
            if (rootView.getRootViewTag() == rootTag) return rootView;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int index = 0; index < group.getChildCount(); index++) {
                ReactRootView rootView = findPageRoot(group.getChildAt(index), rootTag);
                if (rootView != null) return rootView;
            }
        }
        return null;
    }

    @ReactMethod
    public void getPageVisibilitySnapshot(double rootTagValue, Promise promise) {
        Activity activity = getCurrentActivity();
        // The tag arrives as a JS number, so it must be a positive whole number that fits in an
        // int. For example, 11 passes, while 0, 11.5 or NaN resolve visible=false at once.
        if (activity == null || rootTagValue <= 0 || rootTagValue > Integer.MAX_VALUE
                || rootTagValue != Math.rint(rootTagValue)
                || activity.isFinishing() || activity.isDestroyed()) {
            WritableNativeMap result = new WritableNativeMap();
            // putDouble echoes the raw value, because it may not be a valid int.
            result.putDouble("rootTag", rootTagValue);
            result.putBoolean("visible", false);
            promise.resolve(result);
            return;
        }
        final int rootTag = (int) rootTagValue;
        activity.runOnUiThread(() -> {
            // Checked again on the UI thread, because the current Activity may have changed or
            // started finishing after the call was queued.
            Activity current = getCurrentActivity();
            if (current != activity || activity.isFinishing() || activity.isDestroyed()) {
                WritableNativeMap result = new WritableNativeMap();
                result.putInt("rootTag", rootTag);
                result.putBoolean("visible", false);
                promise.resolve(result);
                return;
            }
            ReactRootView rootView = findPageRoot(activity.getWindow().getDecorView(), rootTag);
            boolean visible = rootView != null
                    && rootView.isAttachedToWindow()
                    && rootView.isShown()
                    && rootView.getWindowVisibility() == View.VISIBLE
                    && rootView.getWidth() > 0
                    && rootView.getHeight() > 0;
            if (visible) {
                Rect visibleRect = new Rect();
                // At least 60% of the view must be on screen: visible width × height × 5 must
                // reach total area × 3. For example, a 1000×2000 root needs a visible rect of
                // 1,200,000 pixels, such as 1000×1200. Long math keeps the products from
                // overflowing int.
                long totalArea = (long) rootView.getWidth() * rootView.getHeight();
                visible = rootView.getGlobalVisibleRect(visibleRect)
                        && (long) visibleRect.width() * visibleRect.height() * 5 >= totalArea * 3;
            }
            WritableNativeMap result = new WritableNativeMap();
            result.putInt("rootTag", rootTag);
            result.putBoolean("visible", visible);
            promise.resolve(result);
        });
    }

    /**
     * 注册当前页面显示时回调
     *
     * @param page RN 页面标识，用于区分注册的页面
     */
    @ReactMethod
    public void listenOnAppear(String page, Callback callback) {
        // A later registration for the same page replaces the earlier callback.
        onAppearCallbackMap.put(page, callback);
    }

    /**
     * 注册当前页面消失时回调
     *
     * @param page RN 页面标识，用于区分注册的页面
     */
    @ReactMethod
    public void listenOnDisappear(String page, Callback callback) {
        onDisappearCallbackMap.put(page, callback);
    }

    /**
     * These maps are package-private, so other classes in this package can read the stored
     * callbacks.
     */
    final Map<String, Callback> onAppearCallbackMap = new HashMap<>();
    final Map<String, Callback> onDisappearCallbackMap = new HashMap<>();

    /**
     * 向当前页面注册生命周期回调
     *
     * @param page RN 页面标识，用于区分注册的页面
     */
    @ReactMethod
    public void registerCallback(String page) {
        final Activity currentActivity = getCurrentActivity();
        // A null Activity also fails the instanceof test, so this one check covers both cases.
        // Failure is only logged, because the method has no callback to report it.
        boolean current = currentActivity instanceof LifecycleRegistrar;
        if (!current) {
            AppLog.warn(TAG, "getCurrentActivity is not RNPageLifeCycle,registerCallback error");
            return;
        }

        currentActivity.runOnUiThread(() -> {
            ((LifecycleRegistrar) currentActivity).registerLifecycleCallback(new AppearCallbackHandler(LifecycleModule.this, page));
        });
    }
}
