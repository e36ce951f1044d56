/*
 * Gson type token for FuncMsgDataResult<ToolHandleDiceCmdInfo>, so the nested generic type
 * survives erasure when parsed.
 */
package com.telvedex.mindlib.presenter;

import com.telvedex.mindlib.entity.help.FuncMsgDataResult;
import com.telvedex.mindlib.entity.help.tools.ToolHandleDiceCmdInfo;
import com.google.gson.reflect.TypeToken;

class DiceCmdInfoTypeToken extends TypeToken<FuncMsgDataResult<ToolHandleDiceCmdInfo>> {
}
