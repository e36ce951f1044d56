package com.telvedex.mindlib.presenter.contract;

import com.telvedex.mindlib.view.base.PagedView;

/**
 * Paged view of drawings, bound to a {@link DrawingListView}.
 */
public interface DrawingActionView extends PagedView<DrawingListView> {

    void clearItems();

    /**
     * position0 and size are plain ints, and the signature sets no bounds on them.
     */
    void updateRange(int position0, int size);

    void showCount4(int count);

    void setRefreshing4(boolean refreshing);
}
