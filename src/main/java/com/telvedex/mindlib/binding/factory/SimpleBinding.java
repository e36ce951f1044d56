/*
 * Holds a module presenter, an index and a tag, and every bind call wraps them with the given
 * ApiService in a new TrpgAllModulePresenter, handed back as a TrpgModuleDetailView.
 */
package com.telvedex.mindlib.binding.factory;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.presenter.trpg.TrpgAllModulePresenter;
import com.telvedex.mindlib.view.trpg.TrpgModuleDetailView;
import com.telvedex.mindlib.view.trpg.TrpgModulePresenter;

public class SimpleBinding {
    private TrpgModulePresenter resolver;
    private int index;
    private String tag;

    public SimpleBinding(TrpgModulePresenter resolver, int index, String tag) {
        this.resolver = resolver;
        this.index = index;
        this.tag = tag;
    }
    public TrpgModuleDetailView bind(ApiService apiService) {
        return new TrpgAllModulePresenter(resolver, apiService, index, tag);
    }
}
