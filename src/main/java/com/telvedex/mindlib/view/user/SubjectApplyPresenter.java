package com.telvedex.mindlib.view.user;

import com.telvedex.mindlib.view.base.PagedView;

/**
 * 文章系列申请Presenter.
 */
public interface SubjectApplyPresenter extends PagedView<SubjectApplyView> {
    /**
     * 刷新文章系列申请.
     */
    void refreshSubjects();

    /**
     * 加载文章系列申请列表数据.
     *
     * @param skip  数据开始的位置
     * @param limit 一次加载数据的数量
     */
    void loadSubjectsRange(int skip, int limit);

    /**
     * 删除系列申请列表中指定的文章系列.
     *
     * @param position 要删除的文章系列索引
     */
    void removeSubject(int position);
}
