package com.telvedex.mindlib.OooO0OO.OooO00o.account;

import com.telvedex.mindlib.activity.account.MyArticleActivity;

/**
 * Entry point that supplies dependencies to a MyArticleActivity instance.
 */
public interface MyArticleInjector {
  void inject(MyArticleActivity activity);
}
