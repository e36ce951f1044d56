/*
 * Holds two static setters that each write an ArticleView into a different field of
 * MyArticleActivity: injectHandler fills secondFragmentListener and injectSecondaryHandler fills
 * firstFragmentListener, so the two calls are not interchangeable.
 */
package com.telvedex.mindlib.activity.account;

import com.telvedex.mindlib.presenter.contract.ArticleView;

/**
 * Assigns the injected presenters to {@link MyArticleActivity}.
 */
public final class MyArticleActivityInjector {

    public static void injectHandler(MyArticleActivity activity,
                                     ArticleView articleHandler) {

        activity.secondFragmentListener = articleHandler;
    }

    public static void injectSecondaryHandler(MyArticleActivity activity,
                                          ArticleView articleHandler) {

        activity.firstFragmentListener = articleHandler;
    }
}
