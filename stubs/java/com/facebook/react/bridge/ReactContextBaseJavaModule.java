// Stand-in for React Native's com.facebook.react.bridge.ReactContextBaseJavaModule (react-android is not
// on the class path here).
package com.facebook.react.bridge;

import android.app.Activity;

import androidx.annotation.Nullable;

/**
 * Base for modules that keep the application context they were built with.
 */
public abstract class ReactContextBaseJavaModule implements NativeModule {

    private final @Nullable ReactApplicationContext mReactApplicationContext;

    public ReactContextBaseJavaModule() {
        mReactApplicationContext = null;
    }

    public ReactContextBaseJavaModule(@Nullable ReactApplicationContext reactContext) {
        mReactApplicationContext = reactContext;
    }

    protected final ReactApplicationContext getReactApplicationContext() {
        if (mReactApplicationContext == null) {
            // React Native's version fails here with an AssertionError, not an
            // IllegalStateException.
            throw new IllegalStateException(
                    "Tried to get ReactApplicationContext even though NativeModule wasn't instantiated with one");
        }
        return mReactApplicationContext;
    }

    protected @Nullable final Activity getCurrentActivity() {
        return mReactApplicationContext == null ? null : mReactApplicationContext.getCurrentActivity();
    }

    @Override
    public void onCatalystInstanceDestroy() {
    }
}
