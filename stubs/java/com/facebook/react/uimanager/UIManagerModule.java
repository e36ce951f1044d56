// Stand-in for React Native's com.facebook.react.uimanager.UIManagerModule (react-android is not
// on the class path here): the core module every instance holds; UI blocks run on the main looper.
package com.facebook.react.uimanager;

import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.UiThreadUtil;

public class UIManagerModule extends ReactContextBaseJavaModule {

    private final NativeViewHierarchyManager mNativeViewHierarchyManager;

    public UIManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mNativeViewHierarchyManager = new NativeViewHierarchyManager(reactContext);
    }

    @Override
    @NonNull
    public String getName() {
        return "UIManager";
    }

    public void addUIBlock(UIBlock block) {
        UiThreadUtil.runOnUiThread(() -> block.execute(mNativeViewHierarchyManager));
    }

    public View resolveView(int tag) {
        return mNativeViewHierarchyManager.resolveView(tag);
    }
}
