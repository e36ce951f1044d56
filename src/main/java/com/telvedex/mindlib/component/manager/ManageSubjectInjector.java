package com.telvedex.mindlib.component.manager;

import com.telvedex.mindlib.activity.manager.ManageSubjectActivity;

/**
 * 科目管理界面依赖注入器。
 */
public interface ManageSubjectInjector {
  /**
   * 注入 {@link ManageSubjectActivity} 对象。
   *
   * @param manageSubjectActivity 科目管理界面
   */
  void inject(ManageSubjectActivity manageSubjectActivity);
}
