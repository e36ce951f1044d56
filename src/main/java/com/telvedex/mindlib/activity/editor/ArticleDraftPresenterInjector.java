/*
 * Assigns draftPresenter straight to the activity's package-private field, which only code in this
 * package can reach.
 */
package com.telvedex.mindlib.activity.editor;

import com.telvedex.mindlib.ui.localdraft.LocalArticleDraftView;

public final class ArticleDraftPresenterInjector {
  public static void setDraftPresenter(ArticleDraftActivity activity,
      LocalArticleDraftView draftPresenter) {
    activity.draftPresenter = draftPresenter;
  }
}
