/*
 * Display contract for article collections: an initial list, a further batch, and removal of one
 * entry, each given the Context to draw with; it also extends Destroyable.
 */
package com.telvedex.mindlib.ui.articlecollect;

import android.content.Context;

import com.telvedex.mindlib.entity.help.ArticleCollectInfo;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

public interface ArticleCollectView extends Destroyable {

    /**
     * 展示文章合集信息
     */
    void showArticleCollects(Context context, List<ArticleCollectInfo> articleCollectInfos);

    /**
     * 展示更多文章合集信息
     */
    void showMoreArticleCollects(Context context, List<ArticleCollectInfo> articleCollectInfos);

    /**
     * 移除文章合集信息
     */
    void removeArticleCollect(Context context, ArticleCollectInfo articleCollectInfo);

}
