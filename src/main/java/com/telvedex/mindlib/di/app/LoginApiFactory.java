/*
 * Supplies an ApiTag by resolving a Retrofit from the injected provider and handing it to
 * ServiceModule.createLoginApi. get() runs through provideLoginApiFromProvider into
 * provideLoginApi, so the instance path and the static paths end in the same module call.
 */
package com.telvedex.mindlib.di.app;

import com.telvedex.mindlib.api.ApiTag;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LoginApiFactory implements Provider<ApiTag> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public LoginApiFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiTag get() {
    // Each call resolves retrofitProvider again and asks the module for a new ApiTag.
    return provideLoginApiFromProvider(module, retrofitProvider);
  }

  public static LoginApiFactory create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new LoginApiFactory(module, retrofitProvider);
  }

  public static ApiTag provideLoginApiFromProvider(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return provideLoginApi(module, retrofitProvider.get());
  }

  /**
   * A null from the module raises a NullPointerException.
   */
  public static ApiTag provideLoginApi(ServiceModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(module.createLoginApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
