/*
 * The weapon list counterpart of the skill list contract: page load, reload, keyword search and
 * opening one weapon. Each is called with a Context, and the list calls also pass the current
 * weapons.
 */
package com.telvedex.mindlib.view.trpg;

import android.content.Context;

import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.entity.help.trpg.TrpgWeaponInfo;

import java.util.List;

/**
 * What the weapon list fragment asks of its presenter.
 */
public interface WeaponListView extends Destroyable {
        void loadPage(Context context, List<TrpgWeaponInfo> weapons);
        void reloadWeapons(Context context, List<TrpgWeaponInfo> weapons);
        void searchWeapons(Context context, String key, List<TrpgWeaponInfo> weapons);
        void openWeaponDetail(Context context, TrpgWeaponInfo weapon);
}
