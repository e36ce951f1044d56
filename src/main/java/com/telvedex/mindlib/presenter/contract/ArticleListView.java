/*
 * Extends ListView for BmobArticle typed with subject, user and pointer types, adding init with a
 * Context and a showArticles call that takes the article list without a Context.
 */
package com.telvedex.mindlib.presenter.contract;

import android.content.Context;

import com.telvedex.mindlib.entity.BmobArticle;
import com.telvedex.mindlib.entity.BmobSubject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.PointerType;
import com.telvedex.mindlib.view.base.ListView;

import java.util.List;

/**
 * Article list handler.
 */
public interface ArticleListView extends ListView<BmobArticle<BmobSubject, BmobUser, PointerType>> {

    void init(Context context);

    void showArticles(List<BmobArticle<BmobSubject, BmobUser, PointerType>> data);
}
