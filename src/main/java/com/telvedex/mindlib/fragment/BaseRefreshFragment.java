/*
 * Drives a SmartRefreshLayout from the PagedView callbacks, closing the refresh header and the
 * load-more footer after delays given in milliseconds. The end, loading and refresh hints are
 * shown as toasts through setPosition, using string resource ids.
 */
package com.telvedex.mindlib.fragment;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.view.base.PagedView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class BaseRefreshFragment<T> extends BaseLoadStatusFragment<T> implements PagedView<T> {

    protected abstract SmartRefreshLayout getRefreshLayout();

    @Override
    public void setRefreshing(boolean refreshing) {
        // Sets the no-more-data flag, so passing true disables further load-more rather than
        // starting a refresh.
        getRefreshLayout().setNoMoreData(refreshing);
    }

    @Override
    public void onRefreshStart() {
        // The guards are opposite: the 2000 call runs only while isRefreshing is false, and the 50 call
        // in onRefreshEnd only while it is true.
        if (!getRefreshLayout().isRefreshing()) {
            getRefreshLayout().finishRefresh(2000);
        }
    }

    @Override
    public void onRefreshEnd() {
        if (getRefreshLayout().isRefreshing()) {
            getRefreshLayout().finishRefresh(50);
        }
    }

    @Override
    public void showFooter() {
        if (!getRefreshLayout().isLoading()) {
            getRefreshLayout().finishLoadMore(2000);
        }
    }

    @Override
    public void hideFooter() {
        setPosition(R.string.Already_at_the_end);
    }

    @Override
    public void onLoadMore() {
        setPosition(R.string.Loading);
    }

    @Override
    public void onLoadFinished() {
        if (getRefreshLayout().isLoading()) {
            // Finishes loading after 50 ms as a success and also marks no more data, so the footer
            // stops offering further pages.
            getRefreshLayout().finishLoadMore(50, true, true);
        }
    }

    @Override
    public void onLoadFailed() {
        if (getRefreshLayout().isLoading()) {
            getRefreshLayout().finishLoadMore(50);
        }
    }

    @Override
    public void scrollToTop() {
        setPosition(R.string.Swipe_up_to_refresh);
    }
}
