/*
 * Contract for injecting dependencies into an ArticleActivity through one method.
 */
package com.telvedex.mindlib.di.component;

import com.telvedex.mindlib.activity.ArticleActivity;

public interface ArticleActivityInjector {
    void inject(ArticleActivity context);
}
