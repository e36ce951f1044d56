package com.telvedex.mindlib.presenter2;

import com.telvedex.mindlib.entity.help.FuncMsgDataResult;
import com.telvedex.mindlib.entity.help.UserCenterInfo;
import com.google.gson.reflect.TypeToken;

// Gson type of the user center response
class UserCenterTypeToken extends TypeToken<FuncMsgDataResult<UserCenterInfo>> {
    /**
     * Subclassing TypeToken fixes the generic argument, so getType() yields
     * FuncMsgDataResult<UserCenterInfo>.
     */
    UserCenterTypeToken(UserCenterPresenter presenter) {}
}
