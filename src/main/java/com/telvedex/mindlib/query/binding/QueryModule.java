/*
 * Builds the article list view as a new ArticleRankListPresenter from an ArticlePresenter and an
 * int id fixed at construction, plus an ApiService supplied per call.
 */
package com.telvedex.mindlib.query.binding;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.presenter.rank.ArticleRankListPresenter;
import com.telvedex.mindlib.view.help.ArticleListView;
import com.telvedex.mindlib.view.help.ArticlePresenter;

public class QueryModule {
  private ArticlePresenter articlePresenter;
  private int id;

  public QueryModule(ArticlePresenter articlePresenter, int id) {
    this.articlePresenter = articlePresenter;
    this.id = id;
  }

  /**
   * Returns a fresh presenter each time, always tied to the same id.
   */
  public ArticleListView provideArticleListView(ApiService apiService) {
    return new ArticleRankListPresenter(articlePresenter, apiService, id);
  }
}
