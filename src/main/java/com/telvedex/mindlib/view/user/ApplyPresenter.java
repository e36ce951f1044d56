package com.telvedex.mindlib.view.user;

import com.telvedex.mindlib.view.base.PagedView;

/**
 * 用户编辑申请Presenter.
 */
public interface ApplyPresenter extends PagedView<ApplyView> {
    /**
     * 刷新编辑申请.
     */
    void notifyDataSetChanged();

    /**
     * 加载编辑申请列表数据.
     *
     * @param skip  数据开始的位置
     * @param limit 一次加载数据的数量
     */
    void notifyItemRangeInserted(int skip, int limit);

    /**
     * 删除编辑申请列表中指定的编辑申请.
     *
     * @param position 要删除的编辑申请列表索引
     */
    void notifyItemRemoved(int position);

    void showLoadingView();

    void showNotLoggedIn();

    void showRefreshing();

    void finishRefresh();

    void showEmptyView();

    void showContentView();

    void showErrorView();

    void showRefreshFailed();

    void showLoadingMore();

    void finishLoadMore();

    void setNoMoreData();

    void showNoMoreDataTip();

    void showLoadMoreFailed();
}
