/*
 * Declares the single method that fills a UserRankListActivity's dependencies.
 */
package com.telvedex.mindlib.component.ranklist;

import com.telvedex.mindlib.activity.ranklist.UserRankListActivity;

/**
 * 用户排行列表组件
 */
public interface UserRankListComponent {

  void inject(UserRankListActivity userRankListActivity);

}
