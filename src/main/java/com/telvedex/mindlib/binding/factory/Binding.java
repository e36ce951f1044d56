/*
 * Holds a list presenter, an index and a tag captured at construction, and on each bind call
 * combines them with a supplied ApiService into a new TrpgModuleCollectPresenter, returned as a
 * TrpgModuleListView.
 */
package com.telvedex.mindlib.binding.factory;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.presenter.trpg.TrpgModuleCollectPresenter;
import com.telvedex.mindlib.view.trpg.TrpgModuleListPresenter;
import com.telvedex.mindlib.view.trpg.TrpgModuleListView;

public class Binding {
    private TrpgModuleListPresenter scope;
    private int index;
    private String tag;

    public Binding(TrpgModuleListPresenter scope, int index, String tag) {
        this.scope = scope;
        this.index = index;
        this.tag = tag;
    }
    public TrpgModuleListView bind(ApiService apiService) {
        return new TrpgModuleCollectPresenter(scope, apiService, index, tag);
    }
}
