// Stand-in for React Native's com.facebook.react.bridge.LifecycleEventListener (react-android is not on
// the class path here).
package com.facebook.react.bridge;

public interface LifecycleEventListener {

    void onHostResume();

    void onHostPause();

    void onHostDestroy();
}
