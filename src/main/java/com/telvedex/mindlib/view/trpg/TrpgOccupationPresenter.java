package com.telvedex.mindlib.view.trpg;

import com.telvedex.mindlib.view.base.PagedView;

/**
 * PagedView bound to TrpgOccupationView, with plain, paged and refresh loading.
 */
public interface TrpgOccupationPresenter extends PagedView<TrpgOccupationView> {
    void loadOccupations();
    void loadOccupationPage(int page, int pageSize);
    void refreshOccupations();
}
