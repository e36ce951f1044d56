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
     * Both are int; the current page comes first, then the total.
     */
    void setPageRange(int currentPage, int totalPages);
    void onPageReset();
}
