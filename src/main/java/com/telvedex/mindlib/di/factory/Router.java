/*
 * Builds follow-list presenters for two views that share one key: createPrimary wraps the first
 * view with mode 1, createSecondary wraps the second with mode 2, and both use the ApiService
 * passed to that call.
 */
package com.telvedex.mindlib.di.factory;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.presenter.contract.UserActionView;
import com.telvedex.mindlib.presenter.contract.UserListView;
import com.telvedex.mindlib.presenter2.UserFollowPresenter;

public class Router {
    private UserActionView primary;
    private UserActionView secondary;
    private String key;

    /**
     * The l1Cache and l2Cache arguments are just the views kept as primary and secondary; key goes
     * to both presenters.
     */
    public Router(UserActionView l1Cache, UserActionView l2Cache, String key) {
        this.primary = l1Cache;
        this.secondary = l2Cache;
        this.key = key;
    }

    public UserListView createPrimary(ApiService apiService) {
        return new UserFollowPresenter(1, primary, apiService, key);
    }

    public UserListView createSecondary(ApiService apiService) {
        return new UserFollowPresenter(2, secondary, apiService, key);
    }
}
