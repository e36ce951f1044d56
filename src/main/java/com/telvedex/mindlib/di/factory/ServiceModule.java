/*
 * Holds two ArticleActionView instances and builds an ArticlePresenter around one of them,
 * together with a given ApiService. ServiceFactory and ServiceInstanceFactory each call a
 * different one of the two create methods, so the same module can back presenters for both views.
 */
package com.telvedex.mindlib.di.factory;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.presenter.contract.ArticleActionView;
import com.telvedex.mindlib.presenter.contract.ArticleView;
import com.telvedex.mindlib.presenter2.ArticlePresenter;

public class ServiceModule
{
    /**
     * The left view is the first constructor argument and the right view is the second; each
     * method picks the field opposite to its own name.
     */
    private ArticleActionView left, right;

    public ServiceModule(ArticleActionView left, ArticleActionView right) {
        this.left = left;
        this.right = right;
    }

    // Presenter bound to the second view.
    public ArticleView createWithLeft(ApiService service) {
        return new ArticlePresenter(right, service);
    }

    // Presenter bound to the first view.
    public ArticleView createWithRight(ApiService service) {
        return new ArticlePresenter(left, service);
    }
}
