// Stand-in for React Native's com.facebook.react.bridge.PromiseImpl (react-android is not on the class
// path here): settles through two callbacks; a rejection passes a map with code and message.
package com.facebook.react.bridge;

import androidx.annotation.Nullable;

public class PromiseImpl implements Promise {

    private @Nullable Callback mResolve;
    private @Nullable Callback mReject;

    public PromiseImpl(@Nullable Callback resolve, @Nullable Callback reject) {
        mResolve = resolve;
        mReject = reject;
    }

    @Override
    public void resolve(@Nullable Object value) {
        if (mResolve != null) {
            mResolve.invoke(value);
        }
        mResolve = null;
        mReject = null;
    }

    @Override
    public void reject(String code, String message) {
        if (mReject != null) {
            WritableMap error = new WritableNativeMap();
            error.putString("code", code);
            error.putString("message", message);
            mReject.invoke(error);
        }
        mResolve = null;
        mReject = null;
    }
}
