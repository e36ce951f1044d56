/*
 * Gson type token for FuncMsgResult; the constructor's presenter argument is not kept.
 */
package com.telvedex.mindlib.presenter.trpg;

import com.telvedex.mindlib.entity.help.FuncMsgResult;
import com.google.gson.reflect.TypeToken;

class FuncMsgTypeToken extends TypeToken<FuncMsgResult> {
    FuncMsgTypeToken(NamedBindingImpl presenter) {}
}
