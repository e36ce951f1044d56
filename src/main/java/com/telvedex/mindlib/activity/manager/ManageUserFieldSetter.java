/*
 * Static setter that assigns ManageUserActivity's package-private userListener from outside the
 * class.
 */
package com.telvedex.mindlib.activity.manager;

import com.telvedex.mindlib.view.user.UserListView;

public final class ManageUserFieldSetter {
  public static void setUserListener(ManageUserActivity instance, UserListView userListener) {
    instance.userListener = userListener;
  }
}
