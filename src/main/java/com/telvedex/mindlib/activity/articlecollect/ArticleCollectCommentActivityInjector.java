/*
 * Sets the presenter field directly, relying on the field being package-private in this package.
 */
package com.telvedex.mindlib.activity.articlecollect;

import com.telvedex.mindlib.ui.articlecollect.ArticleCommentView;

public final class ArticleCollectCommentActivityInjector {
    public static void setPresenter(ArticleCollectCommentActivity _instance, ArticleCommentView presenter) {
        _instance.presenter = presenter;
    }
}
