/*
 * Keeps one UserListPresenter and, on each createClient call, builds a new ManageUserPresenter
 * around it and the given ApiService; ClientFactory invokes it. The presenter is fixed at
 * construction and shared by every view made.
 */
package com.telvedex.mindlib.inject.factory;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.manage.apply.ManageUserPresenter;
import com.telvedex.mindlib.view.user.UserListPresenter;
import com.telvedex.mindlib.view.user.UserListView;

public class ClientModule {
    private final UserListPresenter client;

    public ClientModule(UserListPresenter userListView) {
        this.client = userListView;
    }

    public UserListView createClient(ApiService apiService) {
        return new ManageUserPresenter(client, apiService);
    }
}
