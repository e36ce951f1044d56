/*
 * Keeps a manage presenter and a name, and bind combines them with an ApiService and an ApiMarker
 * to build a new TrpgModulePresenter, the type of that name from the presenter package, returned
 * as a TrpgModuleManageView.
 */
package com.telvedex.mindlib.binding.factory;

import com.telvedex.mindlib.api.ApiMarker;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.presenter.trpg.TrpgModulePresenter;
import com.telvedex.mindlib.view.trpg.TrpgModuleManagePresenter;
import com.telvedex.mindlib.view.trpg.TrpgModuleManageView;

public class TypedBinding {
    private TrpgModuleManagePresenter scope;
    private String name;

    public TypedBinding(TrpgModuleManagePresenter scope, String name) {
        this.scope = scope;
        this.name = name;
    }
    public TrpgModuleManageView bind(ApiService apiService, ApiMarker apiMarker) {
        return new TrpgModulePresenter(scope, apiService, apiMarker, name);
    }
}
