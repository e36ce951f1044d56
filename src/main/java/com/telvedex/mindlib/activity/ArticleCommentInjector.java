/*
 * Hands an already-built CommentView to ArticleCommentActivity by storing it in the activity's
 * presenter field.
 */
package com.telvedex.mindlib.activity;

import com.telvedex.mindlib.inject.provider.CommentView;

public final class ArticleCommentInjector {

    public static void injectPresenter(ArticleCommentActivity target, CommentView presenter) {
        target.presenter = presenter;
    }
}
