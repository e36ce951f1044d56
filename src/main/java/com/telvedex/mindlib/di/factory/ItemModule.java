/*
 * Keeps one UserTagActionView and pairs it with a given ApiService to build a TagPresenter, which
 * is exposed as a UserTagListView.
 */
package com.telvedex.mindlib.di.factory;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.presenter.contract.UserTagActionView;
import com.telvedex.mindlib.presenter.contract.UserTagListView;
import com.telvedex.mindlib.presenter2.TagPresenter;

public class ItemModule
{
    private UserTagActionView owner;

    public ItemModule(UserTagActionView owner) {
        this.owner = owner;
    }

    public UserTagListView createItem(ApiService service) {
        // A new TagPresenter is built on each call, while the owner view stays the same across
        // calls.
        return new TagPresenter(owner, service);
    }
}
