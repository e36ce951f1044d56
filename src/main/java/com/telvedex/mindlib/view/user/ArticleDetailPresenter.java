package com.telvedex.mindlib.view.user;

import com.telvedex.mindlib.view.base.PagedView;

/**
 * 文章详情Presenter.
 */
public interface ArticleDetailPresenter extends PagedView<ArticleDetailView> {

}
