/*
 * Keeps a WeaponPresenter source and one index, and build combines them with the supplied
 * ApiService into a new TrpgWeaponPresenter returned as a WeaponListView.
 */
package com.telvedex.mindlib.binding.factory;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.presenter.trpg.TrpgWeaponPresenter;
import com.telvedex.mindlib.view.trpg.WeaponListView;
import com.telvedex.mindlib.view.trpg.WeaponPresenter;

public class IndexedItemBuilder {
    private WeaponPresenter source;
    private int index;

    public IndexedItemBuilder(WeaponPresenter weaponPresenter, int index) {
        source = weaponPresenter;
        this.index = index;
    }

    public WeaponListView build(ApiService request) {
        return new TrpgWeaponPresenter(source, request, index);
    }
}
