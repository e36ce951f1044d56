package com.telvedex.mindlib.presenter.trpg;

import com.telvedex.mindlib.entity.help.FuncMsgResult;
import com.google.gson.reflect.TypeToken;

/**
 * Same FuncMsgResult token, whose owner argument is unused.
 */
class FuncMsgTypeTokenAlt extends TypeToken<FuncMsgResult> {
    FuncMsgTypeTokenAlt(Object owner) {}
}
