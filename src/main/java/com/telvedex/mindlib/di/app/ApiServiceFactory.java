/*
 * Supplies an ApiMarker by resolving a Retrofit from the injected provider and handing it to
 * ServiceModule.createApiService. get() goes through provideApiServiceFromProvider into
 * provideApiService, so the instance and the static paths share one code route.
 */
package com.telvedex.mindlib.di.app;

import com.telvedex.mindlib.api.ApiMarker;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceFactory implements Provider<ApiMarker> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiMarker get() {
    // No result is kept; each call resolves retrofitProvider again.
    return provideApiServiceFromProvider(module, retrofitProvider);
  }

  public static ApiServiceFactory create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiServiceFactory(module, retrofitProvider);
  }

  public static ApiMarker provideApiServiceFromProvider(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return provideApiService(module, retrofitProvider.get());
  }

  /**
   * A null from the module is turned into a NullPointerException here instead of being returned.
   */
  public static ApiMarker provideApiService(ServiceModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(module.createApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
