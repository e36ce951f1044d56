/*
 * Lets callers populate an ArticleScoreActivity without referring to its concrete component class.
 */
package com.telvedex.mindlib.article.injection;

import com.telvedex.mindlib.activity.article.ArticleScoreActivity;

public interface ArticleScoreInjector {
    /**
     * 注入实现者
     *
     * @param activity 依赖对象
     */
    void injectMembers(ArticleScoreActivity activity);
}
