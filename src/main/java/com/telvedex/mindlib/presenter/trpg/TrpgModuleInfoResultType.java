/*
 * Gson type token that captures FuncResultObject of TrpgModuleInfo, so the generic type survives
 * erasure when parsing collected modules.
 */
package com.telvedex.mindlib.presenter.trpg;

import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.entity.help.trpg.TrpgModuleInfo;
import com.google.gson.reflect.TypeToken;

/**
 * Json 结果格式解析泛型
 */
class TrpgModuleInfoResultType extends TypeToken<FuncResultObject<TrpgModuleInfo>> {
    TrpgModuleInfoResultType(TrpgModuleCollectPresenter presenter) {
    }
}
