/*
 * Assigns a given presenter to an ArticleSeriesActivity's package-private field from another class
 * in the same package.
 */
package com.telvedex.mindlib.activity.subject;

import com.telvedex.mindlib.view.series.SeriesListView;

public final class ArticleSeriesActivityInjector {
  public static void injectPresenter(ArticleSeriesActivity instance, SeriesListView presenter) {
    instance.presenter = presenter;
  }
}
