/*
 * Holds one TrpgModulePresenter set at construction and, on each createListener call, wraps it
 * with the given ApiService in a new TrpgAllModulePresenter; ListenerFactory calls it.
 */
package com.telvedex.mindlib.inject.factory;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.manage.apply.TrpgAllModulePresenter;
import com.telvedex.mindlib.view.user.TrpgModulePresenter;
import com.telvedex.mindlib.view.user.TrpgModuleView;

public class ListenerModule {
    private TrpgModulePresenter listener;

    public ListenerModule(TrpgModulePresenter trpgModuleView) {
        this.listener = trpgModuleView;
    }

    public TrpgModuleView createListener(ApiService apiService) {
        return new TrpgAllModulePresenter(listener, apiService);
    }
}
