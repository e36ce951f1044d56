// Stand-in for React Native's com.facebook.react.bridge.NativeModule (react-android is not on the class
// path here).
package com.facebook.react.bridge;

import androidx.annotation.NonNull;

public interface NativeModule {

    @NonNull
    String getName();

    /** Called when the instance that holds this module is destroyed. */
    void onCatalystInstanceDestroy();
}
