/*
 * Static setters that write three listener objects straight into a FollowActivity's fields, so
 * code outside the class can fill them.
 */
package com.telvedex.mindlib.activity.account;

import com.telvedex.mindlib.presenter.contract.SubjectListView;
import com.telvedex.mindlib.presenter.contract.UserListView;

public final class FollowActivityFieldSetter {
  public static void setSubjectFollowListener(FollowActivity instance,
      SubjectListView subjectFollowListener) {
    instance.subjectFollowListener = subjectFollowListener;
  }

  public static void setUserFollowListener(FollowActivity instance,
      UserListView userFollowListener) {
    instance.userFollowListener = userFollowListener;
  }

  /**
   * This takes the same type as setUserFollowListener, so swapping the two calls still compiles
   * but fills the wrong field.
   */
  public static void setOtherUserFollowListener(FollowActivity instance,
      UserListView otherUserFollowListener) {
    instance.otherUserFollowListener = otherUserFollowListener;
  }
}
