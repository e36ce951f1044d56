/*
 * Writes the given ReminderView into PictureActivity's drawingHelper field, which therefore cannot
 * be private.
 */
package com.telvedex.mindlib.activity;

import com.telvedex.mindlib.inject.provider.ReminderView;

public final class PictureActivityInjector {

    public static void injectPresenter(PictureActivity target, ReminderView drawingHelper) {
        target.drawingHelper = drawingHelper;
    }
}
