/*
 * Captures a source and a count once, then builds a fresh occupation presenter from them for each
 * ApiService passed to build.
 */
package com.telvedex.mindlib.binding.factory;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.presenter.trpg.TrpgOccupationPresenter;

import com.telvedex.mindlib.view.trpg.TrpgOccupationView;

public class CountedItemBuilder {
    /**
     * Declared with the view-package type, unlike the presenter-package class that build
     * instantiates.
     */
    private com.telvedex.mindlib.view.trpg.TrpgOccupationPresenter source;
    private int count;

    public CountedItemBuilder(com.telvedex.mindlib.view.trpg.TrpgOccupationPresenter view, int count) {
        source = view;
        this.count = count;
    }

    public TrpgOccupationView build(ApiService request) {
        return new TrpgOccupationPresenter(source, request, count);
    }
}
