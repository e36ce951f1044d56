/*
 * Keeps one ArticleCollectTabView and, given an ApiService, builds an ArticleCollectPresenter that
 * is returned through the ArticleCollectController contract.
 */
package com.telvedex.mindlib.di.factory;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.presenter.contract.ArticleCollectController;
import com.telvedex.mindlib.presenter.contract.ArticleCollectTabView;
import com.telvedex.mindlib.presenter2.ArticleCollectPresenter;

public class ServiceBinder
{
    private ArticleCollectTabView delegate;

    public ServiceBinder(ArticleCollectTabView delegate) {
        this.delegate = delegate;
    }

    public ArticleCollectController bind(ApiService service) {
        // A new presenter is built on each call, while the delegate view is shared between them.
        return new ArticleCollectPresenter(delegate, service);
    }
}
