/*
 * Type built from a BmobArticle whose constructor keeps no state.
 */
package com.telvedex.mindlib.data.article;

import com.telvedex.mindlib.entity.BmobArticle;

public class ArticleHolder {

    public ArticleHolder(BmobArticle article) {

    }
}
