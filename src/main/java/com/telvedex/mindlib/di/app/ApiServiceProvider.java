/*
 * Supplies an ApiService by asking the injected Retrofit provider for an instance and passing it
 * to the module's createSettingsApi. get holds no cache: each call goes through the static
 * provide, which calls retrofitProvider.get() afresh, and then through provideChecked.
 */
package com.telvedex.mindlib.di.app;

import com.telvedex.mindlib.api.ApiService;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class ApiServiceProvider implements Provider<ApiService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceProvider(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * The static provide and provideChecked also let callers build the service without an instance
   * of this class.
   */
  @Override
  public ApiService get() {
    return provide(module, retrofitProvider);
  }

  public static ApiServiceProvider create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiServiceProvider(module, retrofitProvider);
  }

  public static ApiService provide(
      ServiceModule instance, Provider<Retrofit> retrofitProvider) {
    return  provideChecked(instance, retrofitProvider.get());
  }

  public static ApiService provideChecked(
      ServiceModule instance, Retrofit retrofit) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message if
    // createSettingsApi returns null, so callers never receive a null ApiService.
    return Preconditions.checkNotNull(
        instance.createSettingsApi(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
