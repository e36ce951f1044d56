/*
 * Captures the full generic type of a function result that wraps an article with subject, user and
 * pointer type arguments, for Gson decoding.
 */
package com.telvedex.mindlib.presenter2;

import com.telvedex.mindlib.entity.BmobArticle;
import com.telvedex.mindlib.entity.BmobSubject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.PointerType;
import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.google.gson.reflect.TypeToken;

class ArticleTypeToken extends TypeToken<FuncResultObject<BmobArticle<BmobSubject, BmobUser, PointerType>>> {

    /**
     * The presenter argument is accepted but not stored or used.
     */
    ArticleTypeToken(ArticlePresenter presenter) {
    }

}
