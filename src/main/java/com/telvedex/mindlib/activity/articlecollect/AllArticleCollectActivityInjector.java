/*
 * Sets the presenter field directly, which works because the field is package-private and this
 * class shares its package.
 */
package com.telvedex.mindlib.activity.articlecollect;

import com.telvedex.mindlib.ui.articlecollect.ArticleCollectView;

public final class AllArticleCollectActivityInjector {
    public static void setPresenter(AllArticleCollectActivity _instance, ArticleCollectView presenter) {
        _instance.presenter = presenter;
    }
}
