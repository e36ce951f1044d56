// Stand-in for React Native's com.facebook.react.uimanager.UIBlock (react-android is not on the
// class path here).
package com.facebook.react.uimanager;

public interface UIBlock {

    void execute(NativeViewHierarchyManager nativeViewHierarchyManager);
}
