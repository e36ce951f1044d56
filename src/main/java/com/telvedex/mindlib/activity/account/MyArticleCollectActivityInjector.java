/*
 * Holds one static setter that writes an ArticleCollectController into the package-private
 * collectListener field of MyArticleCollectActivity, which is why it sits in the activity's
 * package.
 */
package com.telvedex.mindlib.activity.account;

import com.telvedex.mindlib.presenter.contract.ArticleCollectController;

/**
 * Assigns the injected presenter to {@link MyArticleCollectActivity}.
 */
public final class MyArticleCollectActivityInjector {

    public static void injectHandler(MyArticleCollectActivity activity,
                                     ArticleCollectController collectHandler) {

        activity.collectListener = collectHandler;
    }
}
