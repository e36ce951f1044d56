/*
 * Contract for injecting dependencies into an AddArticleActivity instance.
 */
package com.telvedex.mindlib.di.component;

import com.telvedex.mindlib.activity.AddArticleActivity;

public interface AddArticleActivityInjector {
    void inject(AddArticleActivity context);
}
