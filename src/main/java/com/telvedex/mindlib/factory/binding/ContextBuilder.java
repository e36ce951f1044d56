/*
 * Holds a page view, two strings and a level, and turns them into a comment presenter once an
 * ApiService and ApiMarker are supplied.
 */
package com.telvedex.mindlib.factory.binding;

import com.telvedex.mindlib.api.ApiMarker;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.ui.articlecollect.ArticleCollectPageView;
import com.telvedex.mindlib.ui.articlecollect.ArticleCommentView;

public class ContextBuilder {
    private ArticleCollectPageView parent;
    private String name;
    private String label;
    private int level;

    public ContextBuilder(ArticleCollectPageView parent, String name, String label, int level) {
        this.parent = parent;
        this.name = name;
        this.label = label;
        this.level = level;
    }

    /**
     * Each call creates a new CollectCommentPresenter from the stored values, in the order name,
     * label, level, so repeated calls never share a presenter.
     */
    public ArticleCommentView build(ApiService apiService, ApiMarker apiMarker) {
        return new com.telvedex.mindlib.mvp.presenter.articlecollect.CollectCommentPresenter(parent, apiService, apiMarker, name, label, level);
    }
}
