/*
 * User list screen: both calls take a Context and UserInfo rows, one to show a list and one to
 * append.
 */
package com.telvedex.mindlib.view.help;

import android.content.Context;

import com.telvedex.mindlib.entity.help.UserInfo;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

public interface UserListView extends Destroyable {
    void showUsers(Context context, List<UserInfo> users);

    void appendUsers(Context context, List<UserInfo> users);
}
