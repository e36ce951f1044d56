package com.telvedex.mindlib.view.trpg;

import com.telvedex.mindlib.view.base.PagedView;

/**
 * PagedView bound to TrpgModuleDetailView, with plain, paged and refresh loading.
 */
public interface TrpgModulePresenter extends PagedView<TrpgModuleDetailView> {
    void loadModules();
    void loadModulePage(int page, int pageSize);
    void refreshModules();
}
