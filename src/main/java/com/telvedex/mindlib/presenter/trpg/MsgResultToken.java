/*
 * Gson type token for FuncMsgResult; its constructor ignores the presenter argument.
 */
package com.telvedex.mindlib.presenter.trpg;

import com.telvedex.mindlib.entity.help.FuncMsgResult;
import com.google.gson.reflect.TypeToken;

class MsgResultToken extends TypeToken<FuncMsgResult> {
    MsgResultToken(UpdateTrpgModulePresenter updateTrpgModulePresenter) {
    }
}
