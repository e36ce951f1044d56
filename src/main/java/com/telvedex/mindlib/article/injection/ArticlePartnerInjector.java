/*
 * Lets callers populate an ArticlePartnerActivity without depending on the concrete component
 * class.
 */
package com.telvedex.mindlib.article.injection;

import com.telvedex.mindlib.activity.article.ArticlePartnerActivity;

public interface ArticlePartnerInjector {
    /**
     * 注入实现者
     *
     * @param activity 依赖对象
     */
    void injectMembers(ArticlePartnerActivity activity);
}
