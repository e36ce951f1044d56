/*
 * Stores a RoleCardPresenter source, an index and a name, and each build call combines them with
 * the given ApiService into a new TrpgMyRoleCardPresenter, typed as TrpgRoleCardView.
 */
package com.telvedex.mindlib.binding.factory;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.presenter.trpg.TrpgMyRoleCardPresenter;
import com.telvedex.mindlib.view.trpg.RoleCardPresenter;
import com.telvedex.mindlib.view.trpg.TrpgRoleCardView;

public class TextItemBuilder {
    private RoleCardPresenter source;
    /**
     * Passed unchanged to every presenter this builder creates.
     */
    private int index;
    private String name;

    public TextItemBuilder(RoleCardPresenter roleCardPresenter, int index, String name) {
        source = roleCardPresenter;
        this.index = index;
        this.name = name;
    }

    public TrpgRoleCardView build(ApiService request) {
        return new TrpgMyRoleCardPresenter(source, request, index, name);
    }
}
