/*
 * Declares the single method that injects dependencies into a MyArticleActivity.
 */
package com.telvedex.mindlib.di.account;

import com.telvedex.mindlib.activity.account.MyArticleActivity;

public interface MyArticleInjector {
  void inject(MyArticleActivity activity);
}
