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
    void refreshUsers();

    /**
     * 加载用户列表数据.
     *
     * @param skip  数据开始的位置
     * @param limit 一次加载数据的数量
     */
    void loadUsersRange(int skip, int limit);

    /**
     * 删除用户.
     */
    void removeUser();

    /**
     * 获取当前上下文.
     */
    Context getContext();

    /**
     * 显示空状态.
     */
    void showEmptyState();

    /**
     * 设置刷新状态.
     *
     * @param refreshing true为刷新中, false为刷新完成
     */
    void setRefreshing(boolean refreshing);

}
