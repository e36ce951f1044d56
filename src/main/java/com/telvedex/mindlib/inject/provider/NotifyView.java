/*
 * Contract extending ListCallback parameterised by ReminderView, adding notification title, body,
 * show and clear calls.
 */
package com.telvedex.mindlib.inject.provider;

import com.telvedex.mindlib.view.base.ListCallback;

public interface NotifyView extends ListCallback<ReminderView> {
    void setNotifyTitle(String title);
    void clearNotify();

    void setNotifyBody(String title);

    void showNotify();
}
