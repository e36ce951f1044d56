/*
 * Declares the single method that injects dependencies into a FollowActivity.
 */
package com.telvedex.mindlib.di.account;

import com.telvedex.mindlib.activity.account.FollowActivity;

public interface FollowInjector {
  void inject(FollowActivity activity);
}
