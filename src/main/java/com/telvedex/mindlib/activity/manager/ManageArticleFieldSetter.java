/*
 * Static setters that write ManageArticleActivity's package-private listener fields from outside
 * the class; onCreate later hands these values to the two fragments as presenters.
 */
package com.telvedex.mindlib.activity.manager;

import com.telvedex.mindlib.view.user.ArticleDetailView;

public final class ManageArticleFieldSetter {
  public static void setFragmentTwoListener(ManageArticleActivity instance,
      ArticleDetailView fragmentTwoListener) {
    instance.fragmentTwoListener = fragmentTwoListener;
  }

  public static void setFragmentOneListener(ManageArticleActivity instance,
      ArticleDetailView fragmentOneListener) {
    instance.fragmentOneListener = fragmentOneListener;
  }
}
