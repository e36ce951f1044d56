/*
 * Holds the comment view, article id, article author id and page number for one comment screen.
 * Each create call builds a new ArticleCommentPresenter from these values plus the two services.
 */
package com.telvedex.mindlib.di.app;

import com.telvedex.mindlib.api.ApiMarker;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.inject.provider.CommentPagedView;
import com.telvedex.mindlib.inject.provider.CommentView;
import com.telvedex.mindlib.presenter.ArticleCommentPresenter;

public class PresenterFactory {

    private CommentPagedView commentPagedView;
    private String articleId;
    private String articleAuthorId;
    private int page;

    public PresenterFactory(CommentPagedView commentPagedView, String articleId, String articleAuthorId, int page) {
        this.commentPagedView = commentPagedView;
        this.articleId = articleId;
        this.articleAuthorId = articleAuthorId;
        this.page = page;
    }

    /**
     * Parameters come in the order ApiService, then ApiMarker, the order PresenterProvider
     * resolves them in.
     */
    public CommentView create(ApiService apiService, ApiMarker apiMarker) {
        return new ArticleCommentPresenter(commentPagedView, apiService, apiMarker, articleId, articleAuthorId, page);
    }
}
