package com.telvedex.mindlib.presenter.trpg;

import com.telvedex.mindlib.entity.help.FuncMsgResult;
import com.google.gson.reflect.TypeToken;

/**
 * Same FuncMsgResult token, built from a FuncMsgAltPresenter instead.
 */
class FuncMsgTypeTokenAlt extends TypeToken<FuncMsgResult> {
    FuncMsgTypeTokenAlt(FuncMsgAltPresenter presenter) {}
}
