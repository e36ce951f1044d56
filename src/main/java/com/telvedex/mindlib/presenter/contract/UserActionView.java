package com.telvedex.mindlib.presenter.contract;

import com.telvedex.mindlib.view.base.PagedView;

/**
 * Paged view of users, bound to a {@link UserListView}.
 */
public interface UserActionView extends PagedView<UserListView> {

    void clearItems();

    /**
     * position0 and size are plain ints with no bounds set by the signature.
     */
    void updateRange(int position0, int size);
}
