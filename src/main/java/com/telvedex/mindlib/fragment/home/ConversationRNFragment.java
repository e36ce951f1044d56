/*
 * Hosts the ConversationVC React Native component, clears the app's notification with id 1
 * whenever the page becomes visible, and reports visibility changes to the JavaScript side.
 */
package com.telvedex.mindlib.fragment.home;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.telvedex.mindlib.rn.MindReactFragment;
import com.telvedex.mindlib.rn.page.PageStateEmitter;

/**
 * 对话页面 RN 宿主 Fragment
 * RN 组件名：ConversationVC
 */
public class ConversationRNFragment extends MindReactFragment {

    public static ConversationRNFragment newInstance() {
        return newInstanceWithParams("ConversationVC", null);
    }

    public static ConversationRNFragment newInstanceWithParams(String componentName, Bundle params) {
        ConversationRNFragment fragment = new ConversationRNFragment();
        Bundle args = new Bundle();
        args.putString("pagename", componentName);
        args.putBundle("params", params);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns without doing anything if the fragment has no context, so it is harmless when called
     * before attach or after detach.
     */
    private void cancelNotification() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(1);
    }

    private void cancelNotificationIfVisible() {
        cancelNotification();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume the notification is cleared only while this page is the one the user can see.
        if (getUserVisibleHint()) {
            cancelNotificationIfVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The notification is cleared before the visibility event is emitted. The event itself is
        // held back until the React root view exists.
        if (isVisibleToUser) {
            cancelNotificationIfVisible();
        }
        if (mReactRootView != null) {
            if (isVisibleToUser) {
                PageStateEmitter.notifyViewDidAppear(getPageTag());
            } else {
                PageStateEmitter.notifyViewWillDisappear(getPageTag());
            }
        }
    }
}
