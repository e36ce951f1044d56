/*
 * PagedView bound to UserListView, adding a plain load and a page-and-size load.
 */
package com.telvedex.mindlib.view.help;

import com.telvedex.mindlib.view.base.PagedView;

public interface UserPresenter extends PagedView<UserListView> {
    void loadUsers();

    void loadUserPage(int page, int pageSize);
}
