/*
 * Keeps one callback and, given an ApiService, wraps both in a new AllArticleCollectPresenter
 * returned as an ArticleCollectView.
 */
package com.telvedex.mindlib.factory.binding;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.ui.articlecollect.ArticleCollectCallback;
import com.telvedex.mindlib.ui.articlecollect.ArticleCollectView;

public class DelegateBinder {
    private ArticleCollectCallback binder;

    public DelegateBinder(ArticleCollectCallback middle) {
        this.binder = middle;
    }

    public ArticleCollectView bind(ApiService apiService) {
        return new com.telvedex.mindlib.mvp.presenter.articlecollect.AllArticleCollectPresenter(binder, apiService);
    }
}
