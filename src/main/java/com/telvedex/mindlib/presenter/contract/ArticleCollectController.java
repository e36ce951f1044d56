/*
 * Declares the operations on collected articles: loading, reloading, initialising, opening,
 * deleting and sharing. Most take an Android Context, and extending Destroyable ties
 * implementations to that teardown contract.
 */
package com.telvedex.mindlib.presenter.contract;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.telvedex.mindlib.entity.help.ArticleCollectInfo;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

/**
 * Loads collected articles and handles actions on them.
 */
public interface ArticleCollectController extends Destroyable {

    void loadCollects(Context context, List<ArticleCollectInfo> collects);

    void reloadCollects(Context context, List<ArticleCollectInfo> collects);

    void init(Context context);

    void openCollect(Fragment fragment, int requestCode, ArticleCollectInfo collect, int position);

    /**
     * Receives the entry, its position and the whole list it belongs to.
     */
    void deleteCollect(Context context, ArticleCollectInfo collect, int position, List<ArticleCollectInfo> collects);

    void shareCollect(Context context, ArticleCollectInfo collect);
}
