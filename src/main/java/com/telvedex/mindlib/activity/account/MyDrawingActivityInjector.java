/*
 * Holds one static setter that writes a DrawingListView into the drawingListener field of
 * MyDrawingActivity, replacing any value already stored there.
 */
package com.telvedex.mindlib.activity.account;

import com.telvedex.mindlib.presenter.contract.DrawingListView;

/**
 * Assigns the injected presenter to {@link MyDrawingActivity}.
 */
public final class MyDrawingActivityInjector {

    public static void injectHandler(MyDrawingActivity activity,
                                     DrawingListView drawingListHandler) {

        activity.drawingListener = drawingListHandler;
    }


}
