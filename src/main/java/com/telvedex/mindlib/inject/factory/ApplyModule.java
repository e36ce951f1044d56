/*
 * Holds one ApplyPresenter and, on each createService call, wraps it with the given ApiService in
 * a new SeriesApplyPresenter; ServiceFactory drives these calls.
 */
package com.telvedex.mindlib.inject.factory;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.manage.apply.SeriesApplyPresenter;
import com.telvedex.mindlib.view.user.ApplyPresenter;
import com.telvedex.mindlib.view.user.ApplyView;

public class ApplyModule {
    private ApplyPresenter api;

    public ApplyModule(ApplyPresenter api) {
        this.api = api;
    }

    public ApplyView createService(ApiService apiService) {
        return new SeriesApplyPresenter(api, apiService);
    }
}
