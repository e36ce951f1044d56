/*
 * Paged callback over ArticleCollectView items, with one call to reload the whole list and one to
 * update a single element's count.
 */
package com.telvedex.mindlib.ui.articlecollect;

import com.telvedex.mindlib.view.base.PagedView;

public interface ArticleCollectCallback extends PagedView<ArticleCollectView> {

    /**
     * 刷新列表
     */
    void refreshArticleCollects();

    /**
     * 刷新条目
     */
    void updateCollectCount(int elementId, int type);

}
