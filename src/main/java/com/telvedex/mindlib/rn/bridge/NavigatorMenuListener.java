/*
 * Turns page-change callbacks into named React Native events sent through NavigatorModule. Each
 * event carries a fresh map holding rootTag, so script code can tell which root view raised it.
 * Item changes also carry itemId, and the start and finish callbacks map to the back-menu and
 * back-home-menu events.
 */
package com.telvedex.mindlib.rn.bridge;

import com.telvedex.mindlib.rn.callbacks.PageChangeListener;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

class NavigatorMenuListener implements PageChangeListener {
    final NavigatorModule module;

    NavigatorMenuListener(NavigatorModule module) {
        this.module = module;
    }

    @Override
    public void onPageChanged(int rootTag, int itemId) {
        WritableMap result = new WritableNativeMap();
        result.putInt("itemId", itemId);
        result.putInt("rootTag", rootTag);
        module.sendEvent("onMenuItemClick", result);
    }

    @Override
    public void onPageStarted(int rootTag) {
        WritableMap result = new WritableNativeMap();
        result.putInt("rootTag", rootTag);
        module.sendEvent("onBackMenuClick", result);
    }

    @Override
    public void onPageFinished(int rootTag) {
        WritableMap result = new WritableNativeMap();
        result.putInt("rootTag", rootTag);
        module.sendEvent("onBackHomeMenuClick", result);
    }
}
