/*
 * Supplies an ArticleScoreListView built by an IndexBinder from three injected providers:
 * ApiMarker2 parameters, an ApiService, and ApiMarker options. get calls the static provide, which
 * resolves each provider once per call and passes the values to provideChecked. That method calls
 * bind and rejects a null result, so every get returns a newly built presenter.
 */
package com.telvedex.mindlib.di.app.record;

import com.telvedex.mindlib.api.ApiMarker;
import com.telvedex.mindlib.api.ApiMarker2;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.presenter.contract.detail.ArticleScoreListView;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class IndexBinderProvider implements Provider<ArticleScoreListView> {
  private final IndexBinder module;

  private final Provider<ApiMarker2> articleScoreParamsProvider;

  /**
   * Despite its name, this field supplies the ApiService, not a string.
   */
  private final Provider<ApiService> stringProvider;

  private final Provider<ApiMarker> optionsProvider;

  public IndexBinderProvider(
      IndexBinder module,
      Provider<ApiMarker2> articleScoreParamsProvider,
      Provider<ApiService> stringProvider,
      Provider<ApiMarker> optionsProvider) {
    this.module = module;
    this.articleScoreParamsProvider = articleScoreParamsProvider;
    this.stringProvider = stringProvider;
    this.optionsProvider = optionsProvider;
  }

  @Override
  public ArticleScoreListView get() {
    // Nothing is cached, so two get calls create two separate presenters.
    return provide(module, articleScoreParamsProvider, stringProvider, optionsProvider);
  }

  public static IndexBinderProvider create(
      IndexBinder module,
      Provider<ApiMarker2> articleScoreParamsProvider,
      Provider<ApiService> stringProvider,
      Provider<ApiMarker> optionsProvider) {
    return new IndexBinderProvider(
        module, articleScoreParamsProvider, stringProvider, optionsProvider);
  }

  public static ArticleScoreListView provide(
      IndexBinder instance,
      Provider<ApiMarker2> articleScoreParamsProvider,
      Provider<ApiService> stringProvider,
      Provider<ApiMarker> optionsProvider) {
    // Java evaluates arguments from left to right, so the providers are resolved in the order
    // parameters, service, options; a provider that throws stops the later ones from being called.
    return  provideChecked(
        instance,
        articleScoreParamsProvider.get(),
        stringProvider.get(),
        optionsProvider.get());
  }

  public static ArticleScoreListView provideChecked(
      IndexBinder instance,
      ApiMarker2 articleScoreParams,
      ApiService string,
      ApiMarker options) {
    // bind builds a presenter with new, so in practice this check only fails if bind is changed to
    // return null; when it does, a NullPointerException carries this message.
    return Preconditions.checkNotNull(
        instance.bind(
            articleScoreParams,
            string,
            options),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
