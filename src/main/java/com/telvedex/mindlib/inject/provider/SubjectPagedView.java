package com.telvedex.mindlib.inject.provider;

import com.telvedex.mindlib.view.base.PagedView;

/**
 * Inherits the full paging, detail and list callbacks.
 */
public interface SubjectPagedView extends PagedView<TagView> {
    void showPageLoading();
    void hidePageLoading();
    void showPageEmpty();
    void hidePageEmpty();
    void showPageError();
    void hidePageError();
    /**
     * Both are int; the position of the first inserted row comes first, then the number of rows
     * inserted.
     */
    void setPageRange(int currentPage, int totalPages);
    void onPageReset();
}
