/*
 * Gson type token that keeps the generic type FuncResultObject<TrpgModuleInfo> for parsing; the
 * presenter argument is not kept.
 */
package com.telvedex.mindlib.presenter.trpg;

import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.entity.help.trpg.TrpgModuleInfo;
import com.google.gson.reflect.TypeToken;

class ModuleInfoTypeToken extends TypeToken<FuncResultObject<TrpgModuleInfo>>  {
    ModuleInfoTypeToken(TrpgMyModulePresenter presenter) {}
}
