/*
 * Gson type token for FuncMsgResult, used as the target type when parsing JSON results.
 */
package com.telvedex.mindlib.presenter;

import com.telvedex.mindlib.entity.help.FuncMsgResult;
import com.google.gson.reflect.TypeToken;

/**
 * Json 结果格式解析泛型
 */
class FuncMsgResultTypeToken extends TypeToken<FuncMsgResult> {
    FuncMsgResultTypeToken(ArticlePresenter presenter) {
    }
}
