/*
 * Writes the presenter into UserRankListActivity through a static method, relying on the field's
 * package access.
 */
package com.telvedex.mindlib.activity.ranklist;

import com.telvedex.mindlib.view.help.UserListView;

public final class UserRankListInjector {

    public static void injectPresenter(UserRankListActivity instance, UserListView presenter) {
        instance.presenter = presenter;
    }

}
