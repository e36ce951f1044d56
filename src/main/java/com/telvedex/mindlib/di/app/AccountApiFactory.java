/*
 * Supplies a BmobFileApi by resolving a Retrofit from the injected provider and passing it to
 * ServiceModule.createAccountApi, in the factory shape Dagger uses for @Provides methods. get()
 * delegates to provideAccountApiFromProvider, which resolves the Retrofit and calls
 * provideAccountApi, so all three entry points end in the same module call.
 */
package com.telvedex.mindlib.di.app;

import com.telvedex.mindlib.api.BmobFileApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AccountApiFactory implements Provider<BmobFileApi> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AccountApiFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BmobFileApi get() {
    // This class caches nothing, so every call asks retrofitProvider again and builds a new API
    // object from its result.
    return provideAccountApiFromProvider(module, retrofitProvider);
  }

  public static AccountApiFactory create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AccountApiFactory(module, retrofitProvider);
  }

  public static BmobFileApi provideAccountApiFromProvider(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return provideAccountApi(module, retrofitProvider.get());
  }

  /**
   * A null from the module becomes a NullPointerException with the message below, so callers never
   * receive null.
   */
  public static BmobFileApi provideAccountApi(ServiceModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(module.createAccountApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
