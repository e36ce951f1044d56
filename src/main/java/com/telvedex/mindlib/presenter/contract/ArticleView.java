/*
 * Declares the article operations that ArticleActionView is bound to: showing or appending a
 * batch, showing one by position, refreshing, opening in a Fragment with a request code, and
 * sharing. Each list it takes holds BmobArticle items typed with subject, user and pointer types.
 */
package com.telvedex.mindlib.presenter.contract;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.telvedex.mindlib.entity.BmobArticle;
import com.telvedex.mindlib.entity.BmobSubject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.PointerType;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

/**
 * Loads articles and handles actions on them.
 */
public interface ArticleView extends Destroyable {

    void showArticles(List<BmobArticle<BmobSubject, BmobUser, PointerType>> data, Context context);

    void appendArticles(List<BmobArticle<BmobSubject, BmobUser, PointerType>> data, Context context);

    void showArticleAt(Context context, int position);

    void refreshArticles(Context context);

    void openArticleFragment(Fragment fragment, int requestCode, BmobArticle<BmobSubject, BmobUser, PointerType> article, int position);

    /**
     * Takes the whole list with a position, a fallback title and a template string, rather than a
     * single article.
     */
    void shareArticles(Context context, String defaultTitle, String template, int position,
                       List<BmobArticle<BmobSubject, BmobUser, PointerType>> data);
}
