/*
 * Supplies a UserListView on demand. get() asks the injected provider for an ApiService, passes it
 * to the module's factory method and refuses a null result before returning it. The static methods
 * expose the same steps without needing an instance.
 */
package com.telvedex.mindlib.query.binding;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.view.help.UserListView;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QueryResultProvider implements Provider {
  private final QueryResultModule module;
  private final Provider<ApiService> apiServiceProvider;

  public QueryResultProvider(QueryResultModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static QueryResultProvider create(QueryResultModule module, Provider<ApiService> apiServiceProvider) {
    return new QueryResultProvider(module, apiServiceProvider);
  }

  public static UserListView provideInstance(QueryResultModule module, Provider<ApiService> apiServiceProvider) {
    // The provider is consulted on each call, so no ApiService is kept between calls here.
    return provideUserListView(module, apiServiceProvider.get());
  }

  /**
   * Entry point for callers that already have an ApiService.
   */
  public static UserListView provideUserListView(QueryResultModule module, ApiService apiService) {
    UserListView view = module.provideUserListView(apiService);
    // A null presenter triggers NullPointerException with this message.
    Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
    return view;
  }

  @Override
  public UserListView get() {
    return provideInstance(module, apiServiceProvider);
  }
}
