/*
 * Holds one static setter that writes a TaskView into UserCenterActivity.userCenterHandler, the
 * field onCreate later passes to the fragment.
 */
package com.telvedex.mindlib.activity.account;

import com.telvedex.mindlib.presenter.contract.TaskView;

/**
 * Assigns the injected presenter to {@link UserCenterActivity}.
 */
public final class UserCenterActivityInjector {

    public static void injectHandler(UserCenterActivity activity,
                                     TaskView taskHandler) {

        activity.userCenterHandler = taskHandler;
    }
}
