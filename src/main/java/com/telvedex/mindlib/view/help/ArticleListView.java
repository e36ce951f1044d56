/*
 * Article list screen: both calls take a Context and ArticleInfo rows, one to show a list and one
 * to append to it.
 */
package com.telvedex.mindlib.view.help;

import android.content.Context;

import com.telvedex.mindlib.entity.help.ArticleInfo;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

public interface ArticleListView extends Destroyable {
    void showArticles(Context context, List<ArticleInfo> articles);

    void appendArticles(Context context, List<ArticleInfo> articles);
}
