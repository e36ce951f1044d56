/*
 * Contract for injecting dependencies into an ArticleCommentActivity instance.
 */
package com.telvedex.mindlib.di.component;

import com.telvedex.mindlib.activity.ArticleCommentActivity;

public interface ArticleCommentActivityInjector {
    void inject(ArticleCommentActivity context);
}
