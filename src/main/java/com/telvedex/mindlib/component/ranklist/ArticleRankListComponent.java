/*
 * Declares the single method that fills an ArticleRankListActivity's dependencies.
 */
package com.telvedex.mindlib.component.ranklist;

import com.telvedex.mindlib.activity.ranklist.ArticleRankListActivity;

/**
 * 作品排行列表组件
 */
public interface ArticleRankListComponent {

    void inject(ArticleRankListActivity articleRankListActivity);

}
