/*
 * Supplies a UserDetailListView by resolving an ApiService from the injected provider and handing
 * it to WriterBinder.bind. Calls run from get to the static provide, which calls
 * stringProvider.get() each time, and then to provideChecked, so each request builds a fresh
 * presenter.
 */
package com.telvedex.mindlib.di.app.record;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.presenter.contract.detail.UserDetailListView;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class WriterBinderProvider implements Provider<UserDetailListView> {
  private final WriterBinder module;

  private final Provider<ApiService> stringProvider;

  public WriterBinderProvider(
      WriterBinder module, Provider<ApiService> stringProvider) {
    this.module = module;
    this.stringProvider = stringProvider;
  }

  @Override
  public UserDetailListView get() {
    return provide(module, stringProvider);
  }

  public static WriterBinderProvider create(
      WriterBinder module, Provider<ApiService> stringProvider) {
    return new WriterBinderProvider(module, stringProvider);
  }

  public static UserDetailListView provide(
      WriterBinder instance, Provider<ApiService> stringProvider) {
    return  provideChecked(instance, stringProvider.get());
  }

  /**
   * Wraps bind so that a null result raises a NullPointerException with this message instead of
   * reaching the caller.
   */
  public static UserDetailListView provideChecked(WriterBinder instance, ApiService string) {
    return Preconditions.checkNotNull(
        instance.bind(string), "Cannot return null from a non-@Nullable @Provides method");
  }
}
