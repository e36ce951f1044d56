/*
 * Gson type token for FuncResultObject<TrpgWeaponInfo>, keeping the generic element type; the
 * presenter argument is ignored.
 */
package com.telvedex.mindlib.presenter.trpg;

import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.entity.help.trpg.TrpgWeaponInfo;
import com.google.gson.reflect.TypeToken;

class WeaponResultToken extends TypeToken<FuncResultObject<TrpgWeaponInfo>> {
    WeaponResultToken(TrpgWeaponPresenter trpgWeaponPresenter) {
    }
}
