/*
 * Builds the local article draft view as a new ArticleDraftPresenter from the page view held since
 * construction and an ApiService handed in by the caller.
 */
package com.telvedex.mindlib.session.core;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.article.draft.presenter.ArticleDraftPresenter;
import com.telvedex.mindlib.ui.localdraft.LocalArticleDraftPageView;
import com.telvedex.mindlib.ui.localdraft.LocalArticleDraftView;

public class ServiceModule {
    private LocalArticleDraftPageView pageView;

    public ServiceModule(LocalArticleDraftPageView pageView) {
        this.pageView = pageView;
    }

    /**
     * Each call returns a new presenter, and all of them share the same page view.
     */
    public LocalArticleDraftView provideLocalArticleDraftView(ApiService apiService) {
        return new ArticleDraftPresenter(pageView, apiService);
    }
}
