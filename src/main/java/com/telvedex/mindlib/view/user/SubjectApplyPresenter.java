package com.telvedex.mindlib.view.user;

import com.telvedex.mindlib.view.base.PagedView;

/**
 * 文章系列申请Presenter.
 */
public interface SubjectApplyPresenter extends PagedView<SubjectApplyView> {
    /**
     * 刷新文章系列申请.
     */
    void notifyDataSetChanged();

    /**
     * 加载文章系列申请列表数据.
     *
     * @param skip  数据开始的位置
     * @param limit 一次加载数据的数量
     */
    void notifyItemRangeInserted(int skip, int limit);

    /**
     * 刷新列表中指定的申请.
     *
     * @param position 申请索引
     */
    void notifyItemChanged(int position);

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
