/*
 * Builds the user list view as a new UserRankListPresenter from a UserPresenter and an int id set
 * at construction, plus a per-call ApiService.
 */
package com.telvedex.mindlib.query.binding;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.presenter.rank.UserRankListPresenter;
import com.telvedex.mindlib.view.help.UserListView;
import com.telvedex.mindlib.view.help.UserPresenter;

public class QueryResultModule {
  private UserPresenter userPresenter;
  private int id;

  public QueryResultModule(UserPresenter userPresenter, int id) {
    this.userPresenter = userPresenter;
    this.id = id;
  }

  /**
   * Every call creates a separate presenter bound to the same id.
   */
  public UserListView provideUserListView(ApiService apiService) {
    return new UserRankListPresenter(userPresenter, apiService, id);
  }
}
