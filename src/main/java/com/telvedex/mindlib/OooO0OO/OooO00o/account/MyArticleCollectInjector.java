package com.telvedex.mindlib.OooO0OO.OooO00o.account;

import com.telvedex.mindlib.activity.account.MyArticleCollectActivity;

/**
 * Entry point that supplies dependencies to a MyArticleCollectActivity instance.
 */
public interface MyArticleCollectInjector {
  void inject(MyArticleCollectActivity activity);
}
