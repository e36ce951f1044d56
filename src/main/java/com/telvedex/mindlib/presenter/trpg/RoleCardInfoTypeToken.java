/*
 * Gson type token that keeps the generic type FuncResultObject<TrpgRoleCardInfo> for parsing; the
 * presenter argument is not kept.
 */
package com.telvedex.mindlib.presenter.trpg;

import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.entity.help.trpg.TrpgRoleCardInfo;
import com.google.gson.reflect.TypeToken;

class RoleCardInfoTypeToken extends TypeToken<FuncResultObject<TrpgRoleCardInfo>> {
    RoleCardInfoTypeToken(TrpgMyRoleCardPresenter presenter) {}
}
