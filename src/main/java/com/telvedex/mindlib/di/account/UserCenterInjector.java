package com.telvedex.mindlib.di.account;

import com.telvedex.mindlib.activity.account.UserCenterActivity;

/**
 * Declares the single method that injects dependencies into a UserCenterActivity.
 */
public interface UserCenterInjector {
  void inject(UserCenterActivity activity);
}
