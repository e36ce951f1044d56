/*
 * Supplies an okhttp3 Interceptor by resolving a Context and passing it to
 * NetworkModule.provideContextInterceptor, which builds it with
 * InterceptorFactory.noStoreCacheInterceptor(context). get() delegates to
 * provideContextInterceptorFromProvider, which resolves the Context and then calls
 * provideContextInterceptor.
 */
package com.telvedex.mindlib.di.app;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class ContextInterceptorFactory implements Provider<Interceptor> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public ContextInterceptorFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Interceptor get() {
    // The Context is requested from contextProvider on each call, and each call yields whatever
    // interceptor the module builds that time.
    return provideContextInterceptorFromProvider(module, contextProvider);
  }

  public static ContextInterceptorFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new ContextInterceptorFactory(module, contextProvider);
  }

  public static Interceptor provideContextInterceptorFromProvider(NetworkModule module,
      Provider<Context> contextProvider) {
    return provideContextInterceptor(module, contextProvider.get());
  }

  /**
   * Takes an already-resolved Context, which lets callers skip the provider. A null result from
   * the module raises a NullPointerException.
   */
  public static Interceptor provideContextInterceptor(NetworkModule module, Context context) {
    return Preconditions.checkNotNull(module.provideContextInterceptor(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
