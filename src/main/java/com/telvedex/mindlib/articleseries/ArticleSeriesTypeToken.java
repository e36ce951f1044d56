/*
 * Gives Gson the full generic type FuncResultObject<BmobArticleSeries> through a TypeToken
 * subclass, so loadArticleSeries keeps the element types when it parses results.
 */
package com.telvedex.mindlib.articleseries;

import com.telvedex.mindlib.entity.BmobArticleSeries;
import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.google.gson.reflect.TypeToken;

class ArticleSeriesTypeToken extends TypeToken<FuncResultObject<BmobArticleSeries>> {
    ArticleSeriesTypeToken(ArticleSeriesPresenter presenter) {
    }
}
