/*
 * Keeps two ArticleDetailPresenter references and builds ArticleVisibilityPresenter views from
 * them; CacheLoaderFactory calls primaryLoader and CacheValidatorFactory calls secondaryLoader.
 */
package com.telvedex.mindlib.inject.factory;

import com.telvedex.mindlib.api.ApiMarker2;
import com.telvedex.mindlib.manage.apply.ArticleVisibilityPresenter;
import com.telvedex.mindlib.view.user.ArticleDetailPresenter;
import com.telvedex.mindlib.view.user.ArticleDetailView;

public class CacheModule {
    private ArticleDetailPresenter primary;
    private ArticleDetailPresenter secondary;

    public CacheModule(ArticleDetailPresenter primary, ArticleDetailPresenter secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Pairs the secondary presenter with the API and 200; secondaryLoader does the reverse, using
     * primary with 100, and each call creates a new view.
     */
    public ArticleDetailView primaryLoader(ApiMarker2 articleApi) {
        return new ArticleVisibilityPresenter(secondary, articleApi, 200);
    }
    public ArticleDetailView secondaryLoader(ApiMarker2 articleApi) {
        return new ArticleVisibilityPresenter(primary, articleApi, 100);
    }
}
