/*
 * Declares the user handler that DetailActionView is bound to: showing, appending, updating a user
 * at a position, and filtering by keyword.
 */
package com.telvedex.mindlib.presenter.contract.detail;

import android.content.Context;

import com.telvedex.mindlib.entity.help.UserInfo;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

/**
 * Loads users and handles actions on them.
 */
public interface UserDetailListView extends Destroyable {

    void showUsers(Context context, List<UserInfo> userInfo);

    void appendUsers(Context context, List<UserInfo> userInfos);

    void updateUser(Context context, UserInfo user, int position, List<UserInfo> userInfos);

    /**
     * Receives the keyword together with the list to filter.
     */
    void filterUsers(Context context, String keyword, List<UserInfo> userInfos);
}
