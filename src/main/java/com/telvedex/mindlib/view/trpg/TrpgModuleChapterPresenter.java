package com.telvedex.mindlib.view.trpg;

import com.telvedex.mindlib.view.base.PagedView;

/**
 * Paged presenter bound to TrpgModuleSearchView, with chapter loading, paging, refresh and an
 * index setter.
 */
public interface TrpgModuleChapterPresenter extends PagedView<TrpgModuleSearchView> {
    void loadChapters();
    void loadChapterPage(int page, int pageSize);
    void refreshChapterList();
    void setChapterIndex(int size);
}
