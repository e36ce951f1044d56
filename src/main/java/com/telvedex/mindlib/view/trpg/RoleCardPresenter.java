package com.telvedex.mindlib.view.trpg;

import com.telvedex.mindlib.view.base.PagedView;
import com.telvedex.mindlib.entity.help.trpg.TrpgRoleCardInfo;

/**
 * Drives a TrpgRoleCardView. removeRoleCard and selectRoleCard take a list position, not a card
 * object.
 */
public interface RoleCardPresenter extends PagedView<TrpgRoleCardView> {
    void loadFirstPage();
    void loadNextPage();
    void loadPage(int page, int size);
    void saveRoleCard(TrpgRoleCardInfo card);
    void removeRoleCard(int index);
    void selectRoleCard(int index);
    void setLoading(boolean loading);
}
