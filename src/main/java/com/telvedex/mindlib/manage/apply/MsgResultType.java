/*
 * Gson TypeToken subclass whose getType() yields FuncMsgResult, used to deserialize action
 * replies.
 */
package com.telvedex.mindlib.manage.apply;

import com.telvedex.mindlib.entity.help.FuncMsgResult;
import com.google.gson.reflect.TypeToken;
import com.telvedex.mindlib.view.user.TrpgModuleView;

class MsgResultType extends TypeToken<FuncMsgResult> {
    MsgResultType(TrpgModuleView presenter) {}
}
