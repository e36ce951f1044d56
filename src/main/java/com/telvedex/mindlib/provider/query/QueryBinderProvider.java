/*
 * Supplies a SeriesListView by resolving an ApiService from the injected provider and passing it
 * to QueryBinder.bind. get calls the static provide, which fetches the service anew on each call
 * and forwards it to provideChecked, so nothing is cached and each call gets its own presenter.
 */
package com.telvedex.mindlib.provider.query;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.view.series.SeriesListView;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class QueryBinderProvider implements Provider<SeriesListView> {
  private final QueryBinder module;

  private final Provider<ApiService> stringProvider;

  public QueryBinderProvider(
      QueryBinder module, Provider<ApiService> stringProvider) {
    this.module = module;
    this.stringProvider = stringProvider;
  }

  @Override
  public SeriesListView get() {
    return provide(module, stringProvider);
  }

  public static QueryBinderProvider create(
      QueryBinder module, Provider<ApiService> stringProvider) {
    return new QueryBinderProvider(module, stringProvider);
  }

  public static SeriesListView provide(
      QueryBinder instance, Provider<ApiService> stringProvider) {
    return  provideChecked(instance, stringProvider.get());
  }

  /**
   * A null from bind is turned into a NullPointerException with this message.
   */
  public static SeriesListView provideChecked(QueryBinder instance, ApiService string) {
    return Preconditions.checkNotNull(
        instance.bind(string), "Cannot return null from a non-@Nullable @Provides method");
  }
}
