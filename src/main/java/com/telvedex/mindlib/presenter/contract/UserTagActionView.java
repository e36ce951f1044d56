package com.telvedex.mindlib.presenter.contract;

import com.telvedex.mindlib.view.base.PagedView;

/**
 * Paged view of user tags, bound to a {@link UserTagListView}.
 */
public interface UserTagActionView extends PagedView<UserTagListView> {

    void clearItems();

    /**
     * position0 and size are plain ints, and the signature sets no bounds on them.
     */
    void updateRange(int position0, int size);

    void showCount5(int count);

    void setRefreshing5(boolean refreshing);
}
