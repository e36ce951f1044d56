/*
 * Declares the single injection entry point for ArticleSeriesActivity.
 */
package com.telvedex.mindlib.di.component.subject;

import com.telvedex.mindlib.activity.subject.ArticleSeriesActivity;

public interface ArticleSeriesComponent {
    void inject(ArticleSeriesActivity activity);
}
