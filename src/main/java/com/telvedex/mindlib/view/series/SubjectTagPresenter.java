package com.telvedex.mindlib.view.series;

import com.telvedex.mindlib.view.base.PagedView;

/**
 * 主题标签页面Presenter.
 */
public interface SubjectTagPresenter extends PagedView<SubjectTagView> {
    /**
     * 选择或取消选择标签.
     *
     * @param index 标签的位置
     */
    void selectTag(int index);

    /**
     * 移动标签.
     *
     * @param positionFrom 移动前的位置
     * @param positionTo   移动后的位置
     */
    void moveTag(int positionFrom, int positionTo);

    /**
     * 加载主题标签列表数据.
     */
    void loadTags();

    /**
     * 删除指定位置的标签.
     *
     * @param index 标签的位置
     */
    void removeTag(int index);

    /**
     * 设置标签编辑面板显示.
     */
    void setEditMode(boolean editMode);

    /**
     * 保存更新的主题标签.
     */
    void saveTags();
}
