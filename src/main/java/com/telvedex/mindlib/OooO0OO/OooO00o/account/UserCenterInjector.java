package com.telvedex.mindlib.OooO0OO.OooO00o.account;

import com.telvedex.mindlib.activity.account.UserCenterActivity;

/**
 * Implemented by UserCenterComponent, which sets the activity's TaskView handler.
 */
public interface UserCenterInjector {
  void inject(UserCenterActivity activity);
}
