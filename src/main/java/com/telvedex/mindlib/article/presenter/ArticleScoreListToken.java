/*
 * Captures the generic type FuncResultObject<ArticleScore> as a TypeToken subclass, so Gson can
 * parse score list replies.
 */
package com.telvedex.mindlib.article.presenter;

import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.entity.help.article.ArticleScore;
import com.google.gson.reflect.TypeToken;

class ArticleScoreListToken extends TypeToken<FuncResultObject<ArticleScore>> {

    ArticleScoreListToken(ArticleScorePresenter presenter) {
    }
}
