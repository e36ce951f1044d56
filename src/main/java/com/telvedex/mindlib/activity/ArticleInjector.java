package com.telvedex.mindlib.activity;

import com.telvedex.mindlib.inject.provider.ArticlePresenter;

public final class ArticleInjector {

    public static void injectPresenter(ArticleActivity target, ArticlePresenter navigator) {
        target.navigator = navigator;
    }
}
