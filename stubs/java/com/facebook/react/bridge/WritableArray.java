// Stand-in for React Native's com.facebook.react.bridge.WritableArray (react-android is not on the class
// path here).
package com.facebook.react.bridge;

import androidx.annotation.Nullable;

public interface WritableArray extends ReadableArray {

    void pushString(@Nullable String value);

    void pushMap(@Nullable ReadableMap map);
}
