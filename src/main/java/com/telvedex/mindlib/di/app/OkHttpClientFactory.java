package com.telvedex.mindlib.di.app;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Assembles an OkHttpClient from a Context and three Interceptor providers by calling
 * NetworkModule.provideOkHttpClient. get() calls provideOkHttpClientFromProviders, which resolves
 * all four providers and then calls provideOkHttpClient. The three interceptor providers share one
 * type, so the compiler cannot catch a mix-up. The positional order is the only thing that decides
 * which interceptor becomes the app, custom or network interceptor.
 */
public final class OkHttpClientFactory implements Provider<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  /**
   * This provider is passed on as the appInterceptor argument of the module method.
   */
  private final Provider<Interceptor> contextInterceptorProvider;

  /**
   * This provider is passed on as the customInterceptor argument.
   */
  private final Provider<Interceptor> headerInterceptorProvider;

  /**
   * This provider is passed on as the networkInterceptor argument.
   */
  private final Provider<Interceptor> defaultInterceptorProvider;

  public OkHttpClientFactory(NetworkModule module, Provider<Context> contextProvider,
      Provider<Interceptor> contextInterceptorProvider,
      Provider<Interceptor> headerInterceptorProvider,
      Provider<Interceptor> defaultInterceptorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.contextInterceptorProvider = contextInterceptorProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.defaultInterceptorProvider = defaultInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // This factory caches no client, so every call resolves all four providers and asks the module
    // for a new OkHttpClient.
    return provideOkHttpClientFromProviders(module, contextProvider, contextInterceptorProvider, headerInterceptorProvider, defaultInterceptorProvider);
  }

  public static OkHttpClientFactory create(NetworkModule module, Provider<Context> contextProvider,
      Provider<Interceptor> contextInterceptorProvider,
      Provider<Interceptor> headerInterceptorProvider,
      Provider<Interceptor> defaultInterceptorProvider) {
    return new OkHttpClientFactory(module, contextProvider, contextInterceptorProvider, headerInterceptorProvider, defaultInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClientFromProviders(NetworkModule module,
      Provider<Context> contextProvider, Provider<Interceptor> contextInterceptorProvider,
      Provider<Interceptor> headerInterceptorProvider,
      Provider<Interceptor> defaultInterceptorProvider) {
    // Providers are resolved left to right: context, then the context, header and default
    // interceptors. An exception from any of them stops the later ones from being called.
    return provideOkHttpClient(module, contextProvider.get(), contextInterceptorProvider.get(), headerInterceptorProvider.get(), defaultInterceptorProvider.get());
  }

  public static OkHttpClient provideOkHttpClient(NetworkModule module, Context context,
      Interceptor appInterceptor, Interceptor customInterceptor, Interceptor networkInterceptor) {
    // A null client from the module raises a NullPointerException instead of being returned.
    return Preconditions.checkNotNull(module.provideOkHttpClient(context, appInterceptor, customInterceptor, networkInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
