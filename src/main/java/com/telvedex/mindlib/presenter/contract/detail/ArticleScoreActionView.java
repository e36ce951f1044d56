package com.telvedex.mindlib.presenter.contract.detail;

import com.telvedex.mindlib.view.base.PagedView;

/**
 * Paged view of article scores, bound to an {@link ArticleScoreListView}.
 */
public interface ArticleScoreActionView extends PagedView<ArticleScoreListView> {

    void clearItems();

    void updateRange(int position0, int size);

    /**
     * setPage and setIndex both take plain ints, so calling one where the other is meant still
     * compiles.
     */
    void setPage(int page);

    void setIndex(int index);

    void showCount7(int count);

    void showManageResult(boolean refreshing);
}
