/*
 * Stores a file presenter, an index and a tag, and bind combines them with both an ApiService and
 * a BmobFileApi to create a new UpdateTrpgModulePresenter, returned as a TrpgFileView.
 */
package com.telvedex.mindlib.binding.factory;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.api.BmobFileApi;
import com.telvedex.mindlib.presenter.trpg.UpdateTrpgModulePresenter;
import com.telvedex.mindlib.view.trpg.TrpgFilePresenter;
import com.telvedex.mindlib.view.trpg.TrpgFileView;

public class FinalBinding {
    private TrpgFilePresenter scope;
    private int index;
    private String tag;

    public FinalBinding(TrpgFilePresenter scope, int index, String tag) {
        this.scope = scope;
        this.index = index;
        this.tag = tag;
    }
    public TrpgFileView bind(ApiService apiService, BmobFileApi bmobFileApi) {
        // The presenter constructor takes the tag before the index, the reverse of this class's
        // own constructor order.
        return new UpdateTrpgModulePresenter(scope, apiService, bmobFileApi, tag, index);
    }
}
