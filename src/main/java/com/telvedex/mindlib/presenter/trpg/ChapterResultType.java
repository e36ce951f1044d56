/*
 * Gson type token that captures FuncResultObject of TrpgModuleChapterInfo, so the generic type
 * survives erasure during parsing.
 */
package com.telvedex.mindlib.presenter.trpg;

import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.entity.help.trpg.TrpgModuleChapterInfo;
import com.google.gson.reflect.TypeToken;

/**
 * Json 结果格式解析泛型
 */
class ChapterResultType extends TypeToken<FuncResultObject<TrpgModuleChapterInfo>> {
    ChapterResultType(NamedBindingImpl presenter) {
    }
}
