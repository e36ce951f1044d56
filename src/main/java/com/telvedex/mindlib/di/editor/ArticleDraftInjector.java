package com.telvedex.mindlib.di.editor;

import com.telvedex.mindlib.activity.editor.ArticleDraftActivity;

/**
 * 草稿编辑界面依赖注入器。
 */
public interface ArticleDraftInjector {
  /**
   * 注入 {@link ArticleDraftActivity} 对象。
   *
   * @param editorActivity 草稿编辑文档界面
   */
  void inject(ArticleDraftActivity editorActivity);
}
