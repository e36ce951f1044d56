package com.telvedex.mindlib.view.trpg;

import com.telvedex.mindlib.view.base.PagedView;

/**
 * PagedView bound to TrpgSearchView, with plain, paged and refresh loading plus offset and limit
 * setters.
 */
public interface TrpgSearchPresenter extends PagedView<TrpgSearchView> {
    void loadSearch();
    void loadSearchPage(int page, int pageSize);
    void refreshSearch();
    void setSearchOffset(int refresh);
    void setSearchLimit(int limit);
}
