/*
 * A Gson TypeToken that captures the FuncMsgResult type for JSON deserialization.
 */
package com.telvedex.mindlib.presenter;

import com.telvedex.mindlib.entity.help.FuncMsgResult;
import com.google.gson.reflect.TypeToken;

class FuncMsgResultToken extends TypeToken<FuncMsgResult> {
    FuncMsgResultToken(FuncMsgPresenter presenter) {}
}
