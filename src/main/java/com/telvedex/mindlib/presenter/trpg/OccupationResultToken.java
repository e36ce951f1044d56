/*
 * Gson type token for FuncResultObject<TrpgOccupationInfo>, keeping the generic type; the
 * presenter argument is ignored.
 */
package com.telvedex.mindlib.presenter.trpg;

import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.entity.help.trpg.TrpgOccupationInfo;
import com.google.gson.reflect.TypeToken;

class OccupationResultToken extends TypeToken<FuncResultObject<TrpgOccupationInfo>> {
    OccupationResultToken(TrpgOccupationPresenter presenter) {}
}
