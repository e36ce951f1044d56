package com.telvedex.mindlib.presenter.contract;

import com.telvedex.mindlib.view.base.PagedView;

/**
 * Paged view of collected articles, bound to an {@link ArticleCollectController}.
 */
public interface ArticleCollectTabView extends PagedView<ArticleCollectController> {

    void clearItems();

    /**
     * position0 and size are plain ints, and the signature sets no bounds on either.
     */
    void updateRange(int position0, int size);

    void showCount3(int count);

    void setRefreshing3(boolean refreshing);
}
