package com.telvedex.mindlib.manage.apply;

import com.telvedex.mindlib.entity.help.FuncMsgResult;
import com.google.gson.reflect.TypeToken;

/**
 * Captures the FuncMsgResult type for Gson parsing; the constructor argument is ignored.
 */
class MsgResultType extends TypeToken<FuncMsgResult> {
    MsgResultType(TrpgModulePresenter presenter) {}
}
