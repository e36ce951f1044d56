/*
 * Display contract for offline articles: a first and a further batch, init, a detail view given
 * the item, its position and the list it came from, and removal of one item.
 */
package com.telvedex.mindlib.ui.offline;

import android.content.Context;

import com.telvedex.mindlib.entity.local.OfflineArticle;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

public interface OfflineArticleView extends Destroyable {
    /**
     * 展示离线文章列表
     */
    void showOfflineArticles(Context context, List<OfflineArticle> articles);

    /**
     * 展示更多
     */
    void showMoreOfflineArticles(Context context, List<OfflineArticle> articles);

    void init(Context context);

    void showOfflineArticleDetail(Context context, OfflineArticle article, int position, List<OfflineArticle> articles);

    void removeOfflineArticle(Context context, OfflineArticle article);
}
