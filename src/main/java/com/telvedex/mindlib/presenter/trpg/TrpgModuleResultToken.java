/*
 * Gson type token for FuncResultObject<TrpgModuleInfo>, keeping the generic element type; the
 * constructor's presenter argument is ignored.
 */
package com.telvedex.mindlib.presenter.trpg;

import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.entity.help.trpg.TrpgModuleInfo;
import com.google.gson.reflect.TypeToken;

class TrpgModuleResultToken extends TypeToken<FuncResultObject<TrpgModuleInfo>> {
    TrpgModuleResultToken(TrpgModuleSearchPresenter trpgModuleSearchPresenter) {
    }
}
