package com.telvedex.mindlib.presenter.trpg;

import com.telvedex.mindlib.entity.help.FuncMsgResult;
import com.google.gson.reflect.TypeToken;

/*package*/ class FuncMsgResultType extends TypeToken<FuncMsgResult> {
}
