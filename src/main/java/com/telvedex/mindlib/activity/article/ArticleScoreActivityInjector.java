/*
 * Holds one static setter that writes an ArticleScoreListView into
 * ArticleScoreActivity.articleScoreHandler, the field onCreate hands to the fragment.
 */
package com.telvedex.mindlib.activity.article;

import com.telvedex.mindlib.presenter.contract.detail.ArticleScoreListView;

/**
 * Assigns the injected presenter to {@link ArticleScoreActivity}.
 */
public final class ArticleScoreActivityInjector {

    public static void injectHandler(ArticleScoreActivity activity,
                                     ArticleScoreListView articleScoreHandler) {

        activity.articleScoreHandler = articleScoreHandler;
    }
}
