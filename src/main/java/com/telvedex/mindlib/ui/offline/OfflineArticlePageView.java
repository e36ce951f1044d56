package com.telvedex.mindlib.ui.offline;

import com.telvedex.mindlib.view.base.PagedView;

/**
 * Paged screen over OfflineArticleView. setPageRange takes the from and to page numbers.
 */
public interface OfflineArticlePageView extends PagedView<OfflineArticleView> {

    /**
     * 加载完成，刷新列表
     */
    void finishLoading();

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
     * 显示无数据
     */
    void showNoData();

    /**
     * 显示删除结果
     */
    void showDeleteResult(boolean success);
}
