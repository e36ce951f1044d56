/*
 * Gson type token for FuncMsgResult, used to parse edit-permission replies.
 */
package com.telvedex.mindlib.presenter2;

import com.telvedex.mindlib.entity.help.FuncMsgResult;
import com.google.gson.reflect.TypeToken;

class FuncMsgResultType extends TypeToken<FuncMsgResult> {
    FuncMsgResultType(ArticlePresenter presenter) {}
}
