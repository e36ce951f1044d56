/*
 * Keeps a base presenter and two strings, and bind pairs them with a supplied ApiService to build
 * a new NamedBindingImpl, exposed as a TrpgModuleChapterView, with name passed before alias.
 */
package com.telvedex.mindlib.binding.factory;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.presenter.trpg.NamedBindingImpl;
import com.telvedex.mindlib.view.trpg.TrpgBasePresenter;
import com.telvedex.mindlib.view.trpg.TrpgModuleChapterView;

public class NamedBinding {
    private TrpgBasePresenter scope;
    private String name;
    private String alias;

    public NamedBinding(TrpgBasePresenter scope, String name, String alias) {
        this.scope = scope;
        this.name = name;
        this.alias = alias;
    }
    public TrpgModuleChapterView bind(ApiService apiService) {
        return new NamedBindingImpl(scope, apiService, name, alias);
    }
}
