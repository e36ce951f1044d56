package com.telvedex.mindlib.ui.localdraft;

import com.telvedex.mindlib.view.base.PagedView;

/**
 * Paged screen over LocalArticleDraftView. setPageRange takes the from and to page numbers, and
 * onDraftsDeleted is called after drafts are removed.
 */
public interface LocalArticleDraftPageView extends PagedView<LocalArticleDraftView> {
    /**
     * 显示加载数据对话框
     */
    void showLoading3();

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
    void hideLoading3();

    /**
     * 显示当前页码
     *
     * @param currentPage 当前页码
     */
    void setCurrentPage(int currentPage);

    /**
     * 设置刷新状态
     *
     * @param isRefreshing 是否在刷新
     */
    void setRefreshing8(boolean isRefreshing);

    /**
     * 草稿删除后回调
     */
    void onDraftsDeleted();

    void showNoDrafts();

    void notifyDraftsChanged();

    void onSyncIdle();

    void showDeleteResult(boolean success);
}
