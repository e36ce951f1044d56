package com.telvedex.mindlib.ui.offline;

import com.telvedex.mindlib.view.base.PagedView;

/**
 * Paged screen over OfflineImageView. setPageRange takes the from and to page numbers.
 */
public interface OfflineImagePageView extends PagedView<OfflineImageView> {
    /**
     * 显示加载数据对话框
     */
    void onImagesLoaded();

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
     * 结束加载更多
     */
    void finishLoadMore();

    /**
     * 显示内容
     */
    void showContent();
}
