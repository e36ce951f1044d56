/*
 * Captures a view, a name and an int index when it is built, and turns them into a new
 * ArticleScorePresenter each time bind is given the per-request parameters and service.
 */
package com.telvedex.mindlib.di.app.record;

import com.telvedex.mindlib.api.ApiMarker;
import com.telvedex.mindlib.api.ApiMarker2;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.article.presenter.ArticleScorePresenter;
import com.telvedex.mindlib.presenter.contract.detail.ArticleScoreActionView;
import com.telvedex.mindlib.presenter.contract.detail.ArticleScoreListView;

public class IndexBinder {
    private ArticleScoreActionView indexer;
    private String name;
    private int index;

    public IndexBinder(ArticleScoreActionView indexer, String name, int index) {
        this.indexer = indexer;
        this.name = name;
        this.index = index;
    }

    public ArticleScoreListView bind(ApiMarker2 args, ApiService apiService, ApiMarker options) {
        // The presenter's constructor takes its arguments in a different order from bind, with
        // options before apiService, so keep this mapping in step if either signature changes.
        return new ArticleScorePresenter(indexer, name, args, options, apiService, index);
    }
}
