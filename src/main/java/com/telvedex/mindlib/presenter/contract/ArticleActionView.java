package com.telvedex.mindlib.presenter.contract;

import androidx.annotation.StringRes;

import com.telvedex.mindlib.view.base.PagedView;

/**
 * Paged view of the article list, bound to an {@link ArticleView}.
 */
public interface ArticleActionView extends PagedView<ArticleView> {

    void clearItems();

    void updateRange(int position0, int size);

    void showCount2(int count);

    void setRefreshing2(boolean refreshing);

    void showMessage2(String msg);

    void showMessageRes(@StringRes int msgId);
}
