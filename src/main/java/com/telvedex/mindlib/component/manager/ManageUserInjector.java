package com.telvedex.mindlib.component.manager;

import com.telvedex.mindlib.activity.manager.ManageUserActivity;

/**
 * 管理用户界面依赖注入器。
 */
public interface ManageUserInjector {
  /**
   * 注入 {@link ManageUserActivity} 对象。
   *
   * @param manageUserActivity 管理用户界面
   */
  void inject(ManageUserActivity manageUserActivity);
}
