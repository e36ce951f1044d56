/*
 * Extends DetailCallback with paging hooks for load-more, load failure and finish, footer
 * visibility, refresh start and end, scrolling to top and a refreshing flag.
 */
package com.telvedex.mindlib.view.base;

public interface PagedView<T> extends DetailCallback<T> {

    void onLoadFailed();

    void onLoadFinished();

    void onLoadMore();

    void hideFooter();

    void showFooter();

    void onRefreshEnd();

    void onRefreshStart();

    void scrollToTop();
    void setRefreshing(boolean refreshing);
}
