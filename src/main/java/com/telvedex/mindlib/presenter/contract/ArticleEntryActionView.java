package com.telvedex.mindlib.presenter.contract;

import com.telvedex.mindlib.view.base.PagedView;

/**
 * Paged view of articles, bound to an {@link ArticleListView}.
 */
public interface ArticleEntryActionView extends PagedView<ArticleListView> {

    void clearItems();

    /**
     * position0 and size are plain ints with no bounds set by the signature.
     */
    void updateRange(int position0, int size);
}
