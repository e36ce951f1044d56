/*
 * Contract for a reminder view that shows a date string, links to a NotifyView and reports whether
 * a reminder is on and whether one is set.
 */
package com.telvedex.mindlib.inject.provider;

import android.content.Context;

import com.telvedex.mindlib.view.base.Destroyable;

public interface ReminderView extends Destroyable {
    void showReminder(Context context, String date);
    void bindNotifyView(NotifyView notifyView);

    boolean isReminderOn();

    boolean isReminderSet();
}
