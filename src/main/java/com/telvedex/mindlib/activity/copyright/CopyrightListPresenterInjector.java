/*
 * Sets listPresenter directly on the activity; it sits in the activity's package because that
 * field is package-private.
 */
package com.telvedex.mindlib.activity.copyright;

import com.telvedex.mindlib.view.copyright.CopyrightView;

public final class CopyrightListPresenterInjector {
  public static void setListPresenter(CopyrightListActivity activity,
      CopyrightView listPresenter) {
    activity.listPresenter = listPresenter;
  }
}
