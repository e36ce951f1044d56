/*
 * Declares the single method that injects dependencies into a MyArticleCollectActivity.
 */
package com.telvedex.mindlib.di.account;

import com.telvedex.mindlib.activity.account.MyArticleCollectActivity;

public interface MyArticleCollectInjector {
  void inject(MyArticleCollectActivity activity);
}
