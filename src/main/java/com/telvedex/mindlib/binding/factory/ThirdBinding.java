/*
 * Stores a search presenter, an index and a tag, and bind joins them with a caller-supplied
 * ApiService to create a new TrpgMyModulePresenter, returned as a TrpgSearchView.
 */
package com.telvedex.mindlib.binding.factory;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.presenter.trpg.TrpgMyModulePresenter;
import com.telvedex.mindlib.view.trpg.TrpgSearchPresenter;
import com.telvedex.mindlib.view.trpg.TrpgSearchView;

public class ThirdBinding {
    private TrpgSearchPresenter scope;
    private int index;
    private String tag;

    public ThirdBinding(TrpgSearchPresenter scope, int index, String tag) {
        this.scope = scope;
        this.index = index;
        this.tag = tag;
    }
    public TrpgSearchView bind(ApiService apiService) {
        return new TrpgMyModulePresenter(scope, apiService, index, tag);
    }
}
