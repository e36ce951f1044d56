/*
 * Hosts the AccountVC React Native component and tells the JavaScript side when the page becomes
 * visible to the user or is about to be hidden.
 */
package com.telvedex.mindlib.fragment.home;

import android.os.Bundle;

import com.telvedex.mindlib.rn.MindReactFragment;
import com.telvedex.mindlib.rn.page.PageStateEmitter;

/**
 * 账户页面 RN 宿主 Fragment
 * RN 组件名：AccountVC
 */
public class AccountRNFragment extends MindReactFragment {

    public static AccountRNFragment newInstance() {
        return newInstanceWithParams("AccountVC", null);
    }

    /**
     * Stores the component name under "pagename" and the optional params bundle (null from
     * newInstance) under "params" in the fragment arguments.
     */
    public static AccountRNFragment newInstanceWithParams(String componentName, Bundle params) {
        AccountRNFragment fragment = new AccountRNFragment();
        Bundle args = new Bundle();
        args.putString("pagename", componentName);
        args.putBundle("params", params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // No page event is sent until the React root view exists, so visibility changes before it
        // is created are dropped.
        if (mReactRootView != null) {
            if (isVisibleToUser) {
                PageStateEmitter.notifyViewDidAppear(getPageTag());
            } else {
                PageStateEmitter.notifyViewWillDisappear(getPageTag());
            }
        }
    }
}
