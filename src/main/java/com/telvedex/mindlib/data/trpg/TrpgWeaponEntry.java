/*
 * Wraps one TrpgWeaponInfo in a public final field set only in the constructor.
 */
package com.telvedex.mindlib.data.trpg;

import com.telvedex.mindlib.entity.help.trpg.TrpgWeaponInfo;

public class TrpgWeaponEntry {
    public final TrpgWeaponInfo weaponInfo;

    public TrpgWeaponEntry(TrpgWeaponInfo info) {
        weaponInfo = info;
    }
}
