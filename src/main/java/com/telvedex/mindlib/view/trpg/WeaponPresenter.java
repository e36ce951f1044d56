/*
 * Adds list-change notices, load-more completion and display states for refresh and load-more to
 * the paging contract of PagedView typed to WeaponListView.
 */
package com.telvedex.mindlib.view.trpg;

import com.telvedex.mindlib.view.base.PagedView;

/**
 * What TrpgWeaponPresenter calls on the weapon list beyond the paging callbacks.
 */
public interface WeaponPresenter extends PagedView<WeaponListView> {
        void notifyDataChanged();
        /**
         * Positions follow adapter range-insert order: the first new position, then how many
         * follow it.
         */
        void onItemRangeInserted(int positionStart, int itemCount);
        void refresh();
        void finishLoadMore();
        void finishLoadMoreWithNoMoreData();
        void setNoMoreData(boolean noMoreData);
        void showContent();
        void showError();
        void showLoadMoreError();
        void showLoadingMore();
        void showNoMoreData();
        void showRefreshError();
        void showRefreshing();
}
