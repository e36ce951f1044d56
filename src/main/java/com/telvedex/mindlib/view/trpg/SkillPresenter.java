package com.telvedex.mindlib.view.trpg;

import com.telvedex.mindlib.view.base.PagedView;

/**
 * What TrpgSkillPresenter calls on the skill list beyond the paging callbacks.
 */
public interface SkillPresenter extends PagedView<SkillListView> {
    void onDataChanged();
    void onItemsInserted(int start, int count);
    void onLoadData();
}
