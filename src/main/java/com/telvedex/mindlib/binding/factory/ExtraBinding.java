/*
 * Captures a chapter presenter, an index and a tag, and each bind call pairs them with the given
 * ApiService to build a new TrpgModuleSearchPresenter, returned as a TrpgModuleSearchView.
 */
package com.telvedex.mindlib.binding.factory;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.presenter.trpg.TrpgModuleSearchPresenter;
import com.telvedex.mindlib.view.trpg.TrpgModuleChapterPresenter;
import com.telvedex.mindlib.view.trpg.TrpgModuleSearchView;

public class ExtraBinding {
    private TrpgModuleChapterPresenter scope;
    private int index;
    private String tag;

    public ExtraBinding(TrpgModuleChapterPresenter resolver, int index, String tag) {
        this.scope = resolver;
        this.index = index;
        this.tag = tag;
    }
    public TrpgModuleSearchView bind(ApiService apiService) {
        return new TrpgModuleSearchPresenter(scope, apiService, index, tag);
    }
}
