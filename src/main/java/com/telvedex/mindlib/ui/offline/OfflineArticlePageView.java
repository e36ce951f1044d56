package com.telvedex.mindlib.ui.offline;

import com.telvedex.mindlib.view.base.PagedView;

/**
 * Paged screen over OfflineArticleView. setPageRange takes the from and to page numbers.
 */
public interface OfflineArticlePageView extends PagedView<OfflineArticleView> {

    /**
     * 显示加载数据对话框
     */
    void showLoading7();

    /**
     * 传入页码范围
     *
     * @param from 起始页码
     * @param to   结束页码
     */
    void setPageRange(int from, int to);

    /**
     * 显示当前页码
     *
     * @param currentPage 当前页码
     */
    void setCurrentPage(int currentPage);

    /**
     * 设置是否在刷新
     */
    void setRefreshing11(boolean isRefreshing);
}
