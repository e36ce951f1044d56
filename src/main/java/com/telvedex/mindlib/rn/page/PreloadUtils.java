/*
 * Mounts the PreloadStubVC React application in a gesture-handler root view created for the given
 * activity, and keeps that view in a static field until destroyPreload unmounts it.
 */
package com.telvedex.mindlib.rn.page;

import android.app.Activity;

import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.utils.AppLog;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

/**
 * Only one preloaded root view is kept. Calling preload again destroys the earlier view before
 * creating a new one.
 */
public class PreloadUtils {

    /**
     * The view is built from an Activity context, so it keeps that activity reachable until
     * destroyPreload clears it.
     */
    private static ReactRootView hostView;

    /**
     * 执行预加载（提前创建RN根视图并启动占位页面）
     */
    public static void preload(Activity activity) {
        // Exceptions in either method are logged and swallowed, so callers never see a failure.
        try {
            MindApplication app = (MindApplication) activity.getApplication();
            ReactInstanceManager delegate = app.getReactHost().getReactInstanceManager();
            // The earlier view is destroyed only after the instance manager was obtained; a
            // failure before this line leaves it mounted.
            destroyPreload();
            //创建根视图
            hostView = new RNGestureHandlerEnabledRootView(activity);
            //启动预加载占位页面
            hostView.startReactApplication(delegate, "PreloadStubVC");
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.warn("RNPreloadUtils", e.getMessage());
        }
    }

    /**
     * 销毁预加载宿主视图
     */
    public static void destroyPreload() {
        try {
            if (hostView != null) {
                //销毁预加载宿主视图
                hostView.unmountReactApplication();
                hostView = null;
                AppLog.error("RNPreloadUtils", "onPreloadHostDestroy");
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.warn("RNPreloadUtils", e.getMessage());
        }
    }

}
