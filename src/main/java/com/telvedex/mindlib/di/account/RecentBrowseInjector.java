/*
 * Declares the single method that injects dependencies into a RecentBrowseActivity.
 */
package com.telvedex.mindlib.di.account;

import com.telvedex.mindlib.activity.account.RecentBrowseActivity;

public interface RecentBrowseInjector {
  void inject(RecentBrowseActivity activity);
}
