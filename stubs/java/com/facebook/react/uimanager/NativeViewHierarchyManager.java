// Stand-in for React Native's com.facebook.react.uimanager.NativeViewHierarchyManager
// (react-android is not on the class path here). Views made for JS tags carry the tag as their
// id, so a tag resolves to the view with that id in the current activity's window.
package com.facebook.react.uimanager;

import android.app.Activity;
import android.view.View;

import com.facebook.react.bridge.ReactContext;

public class NativeViewHierarchyManager {

    private final ReactContext mReactContext;

    NativeViewHierarchyManager(ReactContext reactContext) {
        mReactContext = reactContext;
    }

    public View resolveView(int tag) {
        Activity activity = mReactContext.getCurrentActivity();
        View view = activity == null || tag <= 0 ? null : activity.getWindow().getDecorView().findViewById(tag);
        if (view == null) {
            throw new IllegalArgumentException("Trying to resolve view with tag " + tag + " which doesn't exist");
        }
        return view;
    }
}
