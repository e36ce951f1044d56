/*
 * Stores a SkillPresenter source with two indices fixed at construction, and for each ApiService
 * given to build creates a new TrpgSkillPresenter from them.
 */
package com.telvedex.mindlib.binding.factory;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.presenter.trpg.TrpgSkillPresenter;
import com.telvedex.mindlib.view.trpg.SkillListView;
import com.telvedex.mindlib.view.trpg.SkillPresenter;

public class DoubleIndexedItemBuilder {
    private SkillPresenter source;
    private int superIndex;
    private int subIndex;

    public DoubleIndexedItemBuilder(SkillPresenter trpgSkillPresenter, int superIndex, int subIndex) {
        source = trpgSkillPresenter;
        this.superIndex = superIndex;
        this.subIndex = subIndex;
    }

    public SkillListView build(ApiService request) {
        // Argument order matters here: superIndex precedes subIndex in the constructor call.
        return new TrpgSkillPresenter(source, request, superIndex, subIndex);
    }
}
