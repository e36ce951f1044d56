/*
 * Declares the single method that injects dependencies into a MyHonorActivity.
 */
package com.telvedex.mindlib.di.account;

import com.telvedex.mindlib.activity.account.MyHonorActivity;

public interface MyHonorInjector {
  void inject(MyHonorActivity activity);
}
