// Stand-in for React Native's com.facebook.react.ReactRootView (react-android is not on the class
// path here). Without a JS runtime it renders nothing: starting it builds the instance's context,
// gives the view its root tag and keeps the module name and props it was started with.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicInteger;

public class ReactRootView extends FrameLayout {

    // Root tags are 1, 11, 21, ... as in React Native.
    private static final AtomicInteger sNextRootViewTag = new AtomicInteger(1);

    private @Nullable ReactInstanceManager mReactInstanceManager;
    private @Nullable String mJSModuleName;
    private @Nullable Bundle mAppProperties;
    private int mRootViewTag;

    public ReactRootView(Context context) {
        super(context);
    }

    public ReactRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReactRootView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName) {
        startReactApplication(reactInstanceManager, moduleName, null);
    }

    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName,
            @Nullable Bundle initialProperties) {
        if (mReactInstanceManager != null) {
            throw new IllegalStateException(
                    "This root view has already been attached to a catalyst instance manager");
        }
        mReactInstanceManager = reactInstanceManager;
        mJSModuleName = moduleName;
        mAppProperties = initialProperties;
        reactInstanceManager.createReactContextIfNeeded();
        mRootViewTag = sNextRootViewTag.getAndAdd(10);
    }

    public void unmountReactApplication() {
        mReactInstanceManager = null;
    }

    public int getRootViewTag() {
        return mRootViewTag;
    }

    public @Nullable ReactInstanceManager getReactInstanceManager() {
        return mReactInstanceManager;
    }

    public @Nullable String getJSModuleName() {
        return mJSModuleName;
    }

    public @Nullable Bundle getAppProperties() {
        return mAppProperties;
    }
}
