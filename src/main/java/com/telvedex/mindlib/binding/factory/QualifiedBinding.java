/*
 * Captures a comment presenter, two strings and an index, and bind combines them with an
 * ApiService and an ApiMarker to construct a new ModuleCommentPresenter, returned as a
 * TrpgCommentView.
 */
package com.telvedex.mindlib.binding.factory;

import com.telvedex.mindlib.api.ApiMarker;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.presenter.trpg.ModuleCommentPresenter;
import com.telvedex.mindlib.view.trpg.TrpgCommentPresenter;
import com.telvedex.mindlib.view.trpg.TrpgCommentView;

public class QualifiedBinding {
    private TrpgCommentPresenter scope;
    private String name;
    private String alias;
    private int index;

    public QualifiedBinding(TrpgCommentPresenter scope, String name, String alias, int index) {
        this.scope = scope;
        this.name = name;
        this.alias = alias;
        this.index = index;
    }
    /**
     * Both services come from the caller, and this object keeps no reference to either after bind
     * returns.
     */
    public TrpgCommentView bind(ApiService apiService, ApiMarker commentApi) {
        return new ModuleCommentPresenter(scope, apiService, commentApi, name, alias, index);
    }
}
