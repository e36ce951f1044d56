/*
 * Gson type token that captures FuncResultObject of BmobTrpgModuleComment, so the generic type
 * survives erasure during JSON parsing.
 */
package com.telvedex.mindlib.presenter.trpg;

import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.entity.table.trpg.BmobTrpgModuleComment;
import com.google.gson.reflect.TypeToken;

/**
 * Json 结果格式解析泛型
 */
class CommentResultType extends TypeToken<FuncResultObject<BmobTrpgModuleComment>> {
    CommentResultType(ModuleCommentPresenter presenter) {
    }
}
