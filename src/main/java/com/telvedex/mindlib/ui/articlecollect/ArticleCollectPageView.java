package com.telvedex.mindlib.ui.articlecollect;

import com.telvedex.mindlib.view.base.PagedView;

/**
 * Paged screen over ArticleCommentView. setPageRange takes the first and last page numbers and
 * setPageCount the total. The empty label can be set through setEmptyVisible or through
 * showEmptyView and hideEmptyView.
 */
public interface ArticleCollectPageView extends PagedView<ArticleCommentView> {

    /**
     * 显示加载数据对话框
     */
    void showLoading2();

    /**
     * 传入页码范围
     *
     * @param from 起始页码
     * @param to   结束页码
     */
    void setPageRange(int from, int to);

    /**
     * 传入总页数
     *
     * @param pageCount 总页数
     */
    void setPageCount(int pageCount);

    /**
     * 隐藏加载数据对话框
     */
    void hideLoading2();

    /**
     * 显示当前页码
     *
     * @param currentPage 当前页码
     */
    void setCurrentPage(int currentPage);

    /**
     * 设置当前排序方式
     *
     * @param sortOrder 当前排序方式
     */
    void setSortOrder(int sortOrder);

    /**
     * 设置刷新状态
     *
     * @param isRefreshing 是否在刷新
     */
    void setRefreshing7(boolean isRefreshing);

    /**
     * 刷新数据完成
     */
    void onRefreshComplete();

    /**
     * 设置空标签是否可见
     *
     * @param isEmpty 是否为空
     */
    void setEmptyVisible(boolean isEmpty);

    /**
     * 显示空标签
     */
    void showEmptyView();

    /**
     * 隐藏空标签
     */
    void hideEmptyView();

    /**
     * 设置页面标题
     */
    void setTitle2(String title);

    /**
     * 设置页面副标题
     */
    void setSubtitle(String subtitle);

    /**
     * 清空当前页面
     */
    void clearPages();

}
