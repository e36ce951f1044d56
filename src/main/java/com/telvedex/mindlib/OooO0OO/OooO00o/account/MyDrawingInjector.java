package com.telvedex.mindlib.OooO0OO.OooO00o.account;

import com.telvedex.mindlib.activity.account.MyDrawingActivity;

/**
 * Entry point that supplies dependencies to a MyDrawingActivity instance.
 */
public interface MyDrawingInjector {
  void inject(MyDrawingActivity activity);
}
