package com.telvedex.mindlib.activity.account;

import com.telvedex.mindlib.presenter.contract.UserTagListView;

/**
 * Writes the injected presenter into {@link MyHonorActivity}.
 */
public final class MyHonorActivityFieldSetter {
  public static void setTagListener(MyHonorActivity instance, UserTagListView tagListener) {
    instance.tagListener = tagListener;
  }
}
