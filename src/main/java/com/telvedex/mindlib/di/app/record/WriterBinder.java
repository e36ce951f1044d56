/*
 * Stores a DetailActionView and a name, and bind combines them with an ApiService to build a new
 * ArticlePartnerPresenter, returned as a UserDetailListView.
 */
package com.telvedex.mindlib.di.app.record;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.article.presenter.ArticlePartnerPresenter;
import com.telvedex.mindlib.presenter.contract.detail.DetailActionView;
import com.telvedex.mindlib.presenter.contract.detail.UserDetailListView;

public class WriterBinder {
    private DetailActionView writer;
    private String name;

    public WriterBinder(DetailActionView writer, String name) {
        this.writer = writer;
        this.name = name;
    }

    public UserDetailListView bind(ApiService string) {
        // The constructor's argument order is view, service, name.
        return new ArticlePartnerPresenter(writer, string, name);
    }
}
