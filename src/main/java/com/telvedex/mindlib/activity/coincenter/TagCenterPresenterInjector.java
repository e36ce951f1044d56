/*
 * Assigns the presenter directly to the activity's package-private field, which is reachable only
 * from this package.
 */
package com.telvedex.mindlib.activity.coincenter;

import com.telvedex.mindlib.ui.usertag.UserTagView;

public final class TagCenterPresenterInjector {
  public static void setPresenter(TagCenterActivity activity,
      UserTagView presenter) {
    activity.presenter = presenter;
  }
}
