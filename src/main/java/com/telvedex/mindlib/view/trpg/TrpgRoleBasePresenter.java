package com.telvedex.mindlib.view.trpg;

import com.telvedex.mindlib.view.base.DetailCallback;

/**
 * Role presenter tied through DetailCallback to ToolView, which resolves from this package since
 * it has no import. It holds paging, filter, sort, keyword and selection setters plus load,
 * refresh and clear.
 */
public interface TrpgRoleBasePresenter extends DetailCallback<ToolView> {
    void loadRoles();

    void setRolePage(int pageSize);

    void refreshRoles();

    void clearRoles();

    void setRoleSelected(boolean girl);

    void selectAllRoles();

    void setRoleIndex(int page);

    void setRoleFilter(String key, String value);

    void setRoleSort(String key, String value);

    void setRoleLimit(int pageSize);

    void setRoleOffset(int page);

    /**
     * Sets keyword, page and offset in one call, where the other setters take them one at a time.
     */
    void setRoleQuery(String keyword, int page, int offset);

    void setRoleKeyword(String keyword);
}
