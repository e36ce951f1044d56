/*
 * Hosts a React Native component named by the caller, forwards bottom-tab reselection to
 * JavaScript as an event, and reports visibility changes of the page.
 */
package com.telvedex.mindlib.fragment.home;

import android.os.Bundle;

import com.telvedex.mindlib.rn.MindReactFragment;
import com.telvedex.mindlib.rn.page.PageStateEmitter;
import com.telvedex.mindlib.rn.page.RnEventEmitter;
import com.facebook.react.bridge.WritableNativeMap;

/**
 * 首页 RN 宿主 Fragment
 */
public class HomeRNFragment extends MindReactFragment {

    public static HomeRNFragment newInstance(String componentName) {
        return newInstanceWithParams(componentName, null);
    }

    public static HomeRNFragment newInstanceWithParams(String componentName, Bundle params) {
        HomeRNFragment fragment = new HomeRNFragment();
        Bundle args = new Bundle();
        args.putString("pagename", componentName);
        args.putBundle("params", params);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sends homeBottomMainTabReSelect with an empty map; the JavaScript side gets only the event
     * name, with no data.
     */
    public void notifyBottomTabReselected() {
        RnEventEmitter.emitToJs("homeBottomMainTabReSelect", new WritableNativeMap());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility events go out only once the React root view has been created; earlier calls
        // send nothing.
        if (mReactRootView != null) {
            if (isVisibleToUser) {
                PageStateEmitter.notifyViewDidAppear(getPageTag());
            } else {
                PageStateEmitter.notifyViewWillDisappear(getPageTag());
            }
        }
    }
}
