/*
 * Supplies a SubjectTagView by resolving an ApiService and ApiMarker options from two injected
 * providers and passing both to TaskBinder.bind. get delegates to the static provide, which
 * resolves each provider once per call and forwards the values to provideChecked, which rejects a
 * null result. Since nothing is cached, every get builds a new presenter.
 */
package com.telvedex.mindlib.provider.query;

import com.telvedex.mindlib.api.ApiMarker;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.view.series.SubjectTagView;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class TaskBinderProvider implements Provider<SubjectTagView> {
  private final TaskBinder module;

  /**
   * Despite its name, this field supplies the ApiService.
   */
  private final Provider<ApiService> stringProvider;

  private final Provider<ApiMarker> optionsProvider;

  public TaskBinderProvider(
      TaskBinder module,
      Provider<ApiService> stringProvider,
      Provider<ApiMarker> optionsProvider) {
    this.module = module;
    this.stringProvider = stringProvider;
    this.optionsProvider = optionsProvider;
  }

  @Override
  public SubjectTagView get() {
    return provide(module, stringProvider, optionsProvider);
  }

  public static TaskBinderProvider create(
      TaskBinder module,
      Provider<ApiService> stringProvider,
      Provider<ApiMarker> optionsProvider) {
    return new TaskBinderProvider(module, stringProvider, optionsProvider);
  }

  public static SubjectTagView provide(
      TaskBinder instance,
      Provider<ApiService> stringProvider,
      Provider<ApiMarker> optionsProvider) {
    // The service is resolved before the options because Java evaluates arguments from left to
    // right; if the service provider throws, the options provider is never called.
    return  provideChecked(
        instance,
        stringProvider.get(),
        optionsProvider.get());
  }

  public static SubjectTagView provideChecked(
      TaskBinder instance,
      ApiService string,
      ApiMarker options) {
    // If bind returns null, checkNotNull throws a NullPointerException carrying this message, so
    // callers always receive a non-null view or an exception.
    return Preconditions.checkNotNull(
        instance.bind(
            string,
            options),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
