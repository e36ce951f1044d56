package com.telvedex.mindlib.view.trpg;

import com.telvedex.mindlib.view.base.PagedView;

/**
 * PagedView bound to TrpgModuleListView, loading by default, by offset and limit, or by refresh.
 */
public interface TrpgModuleListPresenter extends PagedView<TrpgModuleListView> {
    void loadModuleList();
    void loadModuleRange(int offset, int limit);
    void refreshModuleList();
}
