package com.telvedex.mindlib.view.trpg;

import com.telvedex.mindlib.view.base.PagedView;

/**
 * PagedView bound to TrpgModuleManageView. It adds paged loading, start and stop, and setters for
 * page, index, limit, keyword and several flags. The setters take single values, so the presenter
 * keeps them as state between calls.
 */
public interface TrpgModuleManagePresenter extends PagedView<TrpgModuleManageView> {
    void loadManage();
    void loadManagePage(int page, int pageSize);
    void setManagePage(int page);
    void setManageChecked(boolean keyword);
    void setManageKeyword(String chapter);
    void startManage();
    void stopManage();
    void setManageIndex(int index);
    void setManageFlag(boolean reverse);
    void setManageLimit(int offset);
    void setManageActive(boolean active);
}
