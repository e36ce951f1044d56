/*
 * Supplies a Retrofit by resolving an OkHttpClient and passing it to
 * RetrofitModule.provideRetrofit. The Retrofit type it returns is the one the ServiceModule-backed
 * factories resolve before creating their API interfaces.
 */
package com.telvedex.mindlib.di.app;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitFactory implements Provider<Retrofit> {
  private final RetrofitModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public RetrofitFactory(RetrofitModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // No Retrofit is kept, so each call resolves okHttpClientProvider and builds a new instance.
    return provideRetrofitFromProvider(module, okHttpClientProvider);
  }

  public static RetrofitFactory create(RetrofitModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new RetrofitFactory(module, okHttpClientProvider);
  }

  public static Retrofit provideRetrofitFromProvider(RetrofitModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return provideRetrofit(module, okHttpClientProvider.get());
  }

  /**
   * A null from the module raises a NullPointerException with the message below.
   */
  public static Retrofit provideRetrofit(RetrofitModule module, OkHttpClient client) {
    return Preconditions.checkNotNull(module.provideRetrofit(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
