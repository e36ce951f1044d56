package com.telvedex.mindlib.activity;

import com.telvedex.mindlib.inject.provider.AddArticlePresenter;

public final class AddArticleInjector {

    public static void injectPresenter(AddArticleActivity target, AddArticlePresenter navigator) {
        target.navigator = navigator;
    }
}
