/*
 * Supplies an ArticleListView on demand. get() pulls an ApiService from the injected provider,
 * feeds it to the module's factory method and rejects a null result. The static helpers offer the
 * same path to callers without a provider instance.
 */
package com.telvedex.mindlib.query.binding;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.view.help.ArticleListView;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QueryProvider implements Provider {
  private final QueryModule module;
  private final Provider<ApiService> apiServiceProvider;

  public QueryProvider(QueryModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static QueryProvider create(QueryModule module, Provider<ApiService> apiServiceProvider) {
    return new QueryProvider(module, apiServiceProvider);
  }

  public static ArticleListView provideInstance(QueryModule module, Provider<ApiService> apiServiceProvider) {
    // The ApiService is fetched anew on each call, so sharing depends on that provider's scope.
    return provideArticleListView(module, apiServiceProvider.get());
  }

  /**
   * Use this when the ApiService has already been resolved.
   */
  public static ArticleListView provideArticleListView(QueryModule module, ApiService apiService) {
    ArticleListView view = module.provideArticleListView(apiService);
    // Throws NullPointerException with this message on a null presenter.
    Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
    return view;
  }

  @Override
  public ArticleListView get() {
    return provideInstance(module, apiServiceProvider);
  }
}
