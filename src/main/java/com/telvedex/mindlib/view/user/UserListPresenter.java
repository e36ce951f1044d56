package com.telvedex.mindlib.view.user;

import android.content.Context;

import com.telvedex.mindlib.view.base.PagedView;

/**
 * 用户列表Presenter.
 */
public interface UserListPresenter extends PagedView<UserListView> {

    /**
     * 刷新用户.
     */
    void notifyDataChanged();

    /**
     * 加载用户列表数据.
     *
     * @param skip  数据开始的位置
     * @param limit 一次加载数据的数量
     */
    void notifyItemRangeInserted(int skip, int limit);

    /**
     * 准备刷新 (重建菜单).
     */
    void prepareRefresh();

    /**
     * 获取当前上下文.
     */
    Context getContext();

    /**
     * 显示无权限提示.
     */
    void showNoPermission();

    /**
     * 显示当前用户分组.
     *
     * @param isCommon true为分组1, false为分组2
     */
    void showCommonType(boolean isCommon);

    void showLoadingMore();

    void finishLoadMore();

    void finishLoadMoreWithNoData();

    void showNoMoreData();

    void showLoadMoreError();

    void showLoadingView();

    void showRefreshing();

    void hideRefreshing();

    void showEmptyView();

    void showContentView();

    void showErrorView();

    void showRefreshError();

}
