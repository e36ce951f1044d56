/*
 * Supplies a DetailView by resolving an ApiService from the injected provider and passing it to
 * RecordBinder.bind. get delegates to the static provide, which resolves the service on each call
 * and hands it to provideChecked, so every get yields a new WorksInfoPresenter from bind and never
 * a cached one.
 */
package com.telvedex.mindlib.di.app.record;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.presenter.contract.detail.DetailView;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class RecordBinderProvider implements Provider<DetailView> {
  private final RecordBinder module;

  private final Provider<ApiService> stringProvider;

  public RecordBinderProvider(
      RecordBinder module, Provider<ApiService> stringProvider) {
    this.module = module;
    this.stringProvider = stringProvider;
  }

  @Override
  public DetailView get() {
    return provide(module, stringProvider);
  }

  public static RecordBinderProvider create(
      RecordBinder module, Provider<ApiService> stringProvider) {
    return new RecordBinderProvider(module, stringProvider);
  }

  public static DetailView provide(
      RecordBinder instance, Provider<ApiService> stringProvider) {
    return  provideChecked(instance, stringProvider.get());
  }

  /**
   * Rejects a null from bind with a NullPointerException carrying this message.
   */
  public static DetailView provideChecked(RecordBinder instance, ApiService string) {
    return Preconditions.checkNotNull(
        instance.bind(string), "Cannot return null from a non-@Nullable @Provides method");
  }
}
