/*
 * Declares the single method that injects dependencies into a MyDrawingActivity.
 */
package com.telvedex.mindlib.di.account;

import com.telvedex.mindlib.activity.account.MyDrawingActivity;

public interface MyDrawingInjector {
  void inject(MyDrawingActivity activity);
}
