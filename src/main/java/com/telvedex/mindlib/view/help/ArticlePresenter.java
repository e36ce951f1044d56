/*
 * PagedView bound to ArticleListView, adding a plain load and a page-and-size load.
 */
package com.telvedex.mindlib.view.help;

import com.telvedex.mindlib.view.base.PagedView;

public interface ArticlePresenter extends PagedView<ArticleListView> {
    void loadArticles();

    void loadArticlePage(int page, int pageSize);
}
