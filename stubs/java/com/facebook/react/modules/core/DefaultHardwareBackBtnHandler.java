// Stand-in for React Native's com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
// (react-android is not on the class path here).
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {

    void invokeDefaultOnBackPressed();
}
