/*
 * Gson type token that keeps the full generic type FuncMsgDataResult<TrpgModuleInfo>, so JSON
 * results can be parsed into it.
 */
package com.telvedex.mindlib.presenter.trpg;

import com.telvedex.mindlib.entity.help.FuncMsgDataResult;
import com.telvedex.mindlib.entity.help.trpg.TrpgModuleInfo;
import com.google.gson.reflect.TypeToken;

class ModuleDataTypeToken extends TypeToken<FuncMsgDataResult<TrpgModuleInfo>> {
    ModuleDataTypeToken(TrpgModulePresenter presenter) {}
}
