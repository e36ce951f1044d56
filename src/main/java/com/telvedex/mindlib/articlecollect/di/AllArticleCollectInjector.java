/*
 * Contract for injecting an AllArticleCollectActivity; DaggerAllArticleCollectComponent implements
 * it.
 */
package com.telvedex.mindlib.articlecollect.di;

import com.telvedex.mindlib.activity.articlecollect.AllArticleCollectActivity;

public interface AllArticleCollectInjector {

    void inject(AllArticleCollectActivity target);
}
