package com.telvedex.mindlib.rn;

import com.telvedex.mindlib.api.BmobFileApi;

public final class MindReactActivityHelper {

  /**
   * Stores uploadApi as the activity's bmobFileApi, replacing any earlier value.
   */
  public static void setActivityListener(MindReactActivity activity, BmobFileApi uploadApi) {
    activity.bmobFileApi = uploadApi;
  }
}
