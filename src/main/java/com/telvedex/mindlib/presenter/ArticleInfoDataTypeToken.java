/*
 * Package-private Gson type token for FuncMsgDataResult<ArticleInfo> that keeps the generic
 * argument through erasure.
 */
package com.telvedex.mindlib.presenter;

import com.telvedex.mindlib.entity.help.ArticleInfo;
import com.telvedex.mindlib.entity.help.FuncMsgDataResult;
import com.google.gson.reflect.TypeToken;

class ArticleInfoDataTypeToken extends TypeToken<FuncMsgDataResult<ArticleInfo>> {
}
