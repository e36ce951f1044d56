package com.telvedex.mindlib.view.trpg;

import com.telvedex.mindlib.view.base.PagedView;

/**
 * Pages weapons into a WeaponListView. loadPage takes an explicit page and size.
 */
public interface WeaponPresenter extends PagedView<WeaponListView> {
        void loadFirstPage();
        void loadNextPage();
        void loadPage(int page, int size);
}
