package com.telvedex.mindlib.factory.module;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.ui.usertag.UserTagPageView;
import com.telvedex.mindlib.ui.usertag.UserTagView;

/**
 * Wraps a stored UserTagPageView and a given ApiService in a new TagCenterPresenter each time bind
 * is called.
 */
public class Binder2 {
    private UserTagPageView source;

    public Binder2(UserTagPageView l1Cache) {
        this.source = l1Cache;
    }

    public UserTagView bind(ApiService apiService) {
        return new com.telvedex.mindlib.presenter.tagcenter.TagCenterPresenter(source, apiService);
    }
}
