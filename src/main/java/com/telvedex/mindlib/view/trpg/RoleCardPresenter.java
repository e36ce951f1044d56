/*
 * Adds list-change notices by position, a refresh, action visibility and card selection to the
 * paging contract of PagedView typed to TrpgRoleCardView.
 */
package com.telvedex.mindlib.view.trpg;

import com.telvedex.mindlib.view.base.PagedView;
import com.telvedex.mindlib.entity.help.trpg.TrpgRoleCardInfo;

/**
 * What TrpgMyRoleCardPresenter calls on its view beyond the paging callbacks.
 */
public interface RoleCardPresenter extends PagedView<TrpgRoleCardView> {
    void notifyItemsInserted(int start, int count);
    void notifyDataChanged();
    void refreshList();
    void notifyItemRemoved(int index);
    void notifyItemChanged(int index);
    void setActionVisible(boolean visible);
    void onRoleCardSelected(TrpgRoleCardInfo card);
}
