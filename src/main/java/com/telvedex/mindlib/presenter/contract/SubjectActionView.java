package com.telvedex.mindlib.presenter.contract;

import com.telvedex.mindlib.view.base.PagedView;

/**
 * Paged view of subjects, bound to a {@link SubjectListView}.
 */
public interface SubjectActionView extends PagedView<SubjectListView> {

    void clearItems();

    /**
     * position0 and size are plain ints with no bounds set by the signature.
     */
    void updateRange(int position0, int size);
}
