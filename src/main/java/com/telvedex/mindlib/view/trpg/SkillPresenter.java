package com.telvedex.mindlib.view.trpg;

import com.telvedex.mindlib.view.base.PagedView;

/**
 * Pages skills into a SkillListView. loadPage takes an explicit page and size, and the other two
 * need no arguments.
 */
public interface SkillPresenter extends PagedView<SkillListView> {
    void loadFirstPage();
    void loadNextPage();
    void loadPage(int page, int size);
}
