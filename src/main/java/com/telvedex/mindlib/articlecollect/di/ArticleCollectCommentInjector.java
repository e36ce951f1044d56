/*
 * Contract for injecting an ArticleCollectCommentActivity; DaggerArticleCollectCommentComponent
 * implements it through its builder.
 */
package com.telvedex.mindlib.articlecollect.di;

import com.telvedex.mindlib.activity.articlecollect.ArticleCollectCommentActivity;

public interface ArticleCollectCommentInjector {
    void inject(ArticleCollectCommentActivity target);
}
