/*
 * Holds a TrpgRoleBasePresenter source plus an index, a title and a name, and build joins them
 * with an ApiService and a BmobFileApi to make a new UpdateTrpgChapterPresenter returned as a
 * ToolView.
 */
package com.telvedex.mindlib.binding.factory;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.api.BmobFileApi;
import com.telvedex.mindlib.presenter.trpg.UpdateTrpgChapterPresenter;
import com.telvedex.mindlib.view.trpg.ToolView;
import com.telvedex.mindlib.view.trpg.TrpgRoleBasePresenter;

public class TitledItemBuilder {
    private TrpgRoleBasePresenter source;
    private int index;
    private String title;
    private String name;

    public TitledItemBuilder(TrpgRoleBasePresenter source, int index, String title, String name) {
        this.source = source;
        this.index = index;
        this.title = title;
        this.name = name;
    }

    public ToolView build(ApiService request, BmobFileApi config) {
        // Title comes before name here, matching the order of this builder's own constructor.
        return new UpdateTrpgChapterPresenter(source, request, config, index, title, name);
    }
}
