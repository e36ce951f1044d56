/*
 * Captures a RoleCardView, an index and a name, and build needs both an ApiService and a
 * BmobFileApi to construct a TrpgRoleToolPresenter from all five values.
 */
package com.telvedex.mindlib.binding.factory;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.api.BmobFileApi;
import com.telvedex.mindlib.presenter.trpg.TrpgRoleToolPresenter;
import com.telvedex.mindlib.view.trpg.RoleCardView;
import com.telvedex.mindlib.view.trpg.TrpgSkillWeaponView;

public class NamedPairBuilder {
    private RoleCardView source;
    private int index;
    private String name;

    public NamedPairBuilder(RoleCardView source, int index, String name) {

        this.source = source;
        this.index = index;
        this.name = name;
    }

    public TrpgSkillWeaponView build(ApiService request, BmobFileApi config) {
        // The two services precede index and name in this constructor call.
        return new TrpgRoleToolPresenter(source, request, config, index, name);
    }
}
