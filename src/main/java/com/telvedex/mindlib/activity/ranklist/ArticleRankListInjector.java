/*
 * Assigns ArticleRankListActivity's presenter from a static method in the same package, since that
 * field has package access only.
 */
package com.telvedex.mindlib.activity.ranklist;

import com.telvedex.mindlib.view.help.ArticleListView;

public final class ArticleRankListInjector {
    public static void injectPresenter(ArticleRankListActivity instance, ArticleListView presenter) {
        instance.presenter = presenter;
    }

}
