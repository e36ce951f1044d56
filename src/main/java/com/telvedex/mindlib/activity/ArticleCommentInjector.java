package com.telvedex.mindlib.activity;

import com.telvedex.mindlib.inject.provider.ArticleCommentPresenter;

public final class ArticleCommentInjector {

    public static void injectPresenter(ArticleCommentActivity target, ArticleCommentPresenter presenter) {
        target.presenter = presenter;
    }
}
