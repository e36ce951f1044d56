/*
 * Gson type token that keeps the generic type FuncResultObject<TrpgModuleChapterInfo> for parsing
 * despite erasure; the presenter argument is not kept.
 */
package com.telvedex.mindlib.presenter.trpg;

import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.entity.help.trpg.TrpgModuleChapterInfo;
import com.google.gson.reflect.TypeToken;

class ModuleChapterInfoTypeToken extends TypeToken<FuncResultObject<TrpgModuleChapterInfo>> {
    ModuleChapterInfoTypeToken(TrpgModulePresenter presenter) {}
}
