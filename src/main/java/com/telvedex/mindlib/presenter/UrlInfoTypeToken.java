/*
 * Gson type token for FuncMsgDataResult<ToolGetUrlInfo>, so the generic argument survives erasure
 * when parsed.
 */
package com.telvedex.mindlib.presenter;

import com.telvedex.mindlib.entity.help.FuncMsgDataResult;
import com.telvedex.mindlib.entity.help.tools.ToolGetUrlInfo;
import com.google.gson.reflect.TypeToken;

class UrlInfoTypeToken extends TypeToken<FuncMsgDataResult<ToolGetUrlInfo>> {
}
