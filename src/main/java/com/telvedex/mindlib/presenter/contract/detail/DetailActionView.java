package com.telvedex.mindlib.presenter.contract.detail;

import androidx.annotation.StringRes;

import com.telvedex.mindlib.view.base.PagedView;

/**
 * Paged view of users, bound to a {@link UserDetailListView}.
 */
public interface DetailActionView extends PagedView<UserDetailListView> {

    void showMessageRes(@StringRes int msgId);

    void notifyItemRemoved(int unreadCount);

    void clearItems();

    void updateRange(int position0, int size);
}
