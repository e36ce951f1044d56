/*
 * Gson type token for FuncMsgDataResult<ArticleScoreInfo> that keeps the generic argument through
 * erasure.
 */
package com.telvedex.mindlib.presenter;

import com.telvedex.mindlib.entity.help.ArticleScoreInfo;
import com.telvedex.mindlib.entity.help.FuncMsgDataResult;
import com.google.gson.reflect.TypeToken;

class ArticleScoreTypeToken extends TypeToken<FuncMsgDataResult<ArticleScoreInfo>> {
}
