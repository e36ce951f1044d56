package com.telvedex.mindlib.ui.usertag;

import com.telvedex.mindlib.view.base.PagedView;

/**
 * Paged screen over UserTagView. onTagSaved and onTagDeleted are the callbacks after a tag is
 * edited or deleted.
 */
public interface UserTagPageView extends PagedView<UserTagView> {

    /**
     * 显示加载数据对话框
     */
    void showLoading4();

    /**
     * 传入页码范围
     *
     * @param from 起始页码
     * @param to   结束页码
     */
    void setPageRange(int from, int to);

    /**
     * 隐藏加载数据对话框
     */
    void hideLoading4();

    /**
     * 成功编辑标签
     */
    void onTagSaved();

    /**
     * 成功删除标签
     */
    void onTagDeleted();

    /**
     * 清空标签
     */
    void clearTags();

    /**
     * 设置刷新状态
     *
     * @param isRefreshing 是否在刷新
     */
    void setRefreshing9(boolean isRefreshing);


}
