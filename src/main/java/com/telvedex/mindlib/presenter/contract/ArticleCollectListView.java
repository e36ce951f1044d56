/*
 * Declares how a list of collected articles is replaced, extended and shrunk: showCollects takes a
 * full list, appendCollects a further batch and removeCollect a single entry, each with a Context.
 */
package com.telvedex.mindlib.presenter.contract;

import android.content.Context;

import com.telvedex.mindlib.entity.help.ArticleCollectInfo;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

/**
 * Shows, appends and removes collected articles.
 */
public interface ArticleCollectListView extends Destroyable {

    void showCollects(Context context, List<ArticleCollectInfo> collects);

    void appendCollects(Context context, List<ArticleCollectInfo> collects);

    void removeCollect(Context context, ArticleCollectInfo collect);
}
