package com.telvedex.mindlib.view.trpg;

import android.content.Context;

import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.entity.help.trpg.TrpgWeaponInfo;

import java.util.List;

/**
 * The list view a WeaponPresenter pages into. appendWeapons takes a further page, while
 * showWeapons takes a full list.
 */
public interface WeaponListView extends Destroyable {
        void showWeapons(Context context, List<TrpgWeaponInfo> weapons);
        void appendWeapons(Context context, List<TrpgWeaponInfo> weapons);
        void showWeaponGroup(Context context, String groupText, List<TrpgWeaponInfo> weapons);
        void showWeaponItem(Context context, TrpgWeaponInfo weapon);
}
