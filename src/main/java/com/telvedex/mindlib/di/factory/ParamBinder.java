/*
 * Keeps one ArticleEntryActionView and builds a RecentBrowsePresenter from it alone, returned as
 * an ArticleListView; no ApiService is involved.
 */
package com.telvedex.mindlib.di.factory;

import com.telvedex.mindlib.presenter.contract.ArticleEntryActionView;
import com.telvedex.mindlib.presenter.contract.ArticleListView;
import com.telvedex.mindlib.presenter2.RecentBrowsePresenter;

public class ParamBinder
{
    private ArticleEntryActionView owner;

    public ParamBinder(ArticleEntryActionView owner) {
        this.owner = owner;
    }

    public ArticleListView createParam() {
        // Each call creates a new presenter around the same stored view.
        return new RecentBrowsePresenter(owner);
    }
}
