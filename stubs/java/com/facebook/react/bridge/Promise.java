// Stand-in for React Native's com.facebook.react.bridge.Promise (react-android is not on the class path
// here). PromiseImpl is the implementation.
package com.facebook.react.bridge;

import androidx.annotation.Nullable;

public interface Promise {

    void resolve(@Nullable Object value);

    void reject(String code, String message);
}
