/*
 * Supplies an Interceptor by resolving a Context and passing it to
 * NetworkModule.provideHeaderInterceptor, which returns InterceptorFactory.loggingInterceptor().
 * get() goes through provideHeaderInterceptorFromProvider, which resolves the Context and then
 * calls provideHeaderInterceptor, so every entry point ends in that module call.
 */
package com.telvedex.mindlib.di.app;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class HeaderInterceptorFactory implements Provider<Interceptor> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public HeaderInterceptorFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Interceptor get() {
    // No interceptor is cached, so contextProvider is consulted and the module is called again on
    // every call.
    return provideHeaderInterceptorFromProvider(module, contextProvider);
  }

  public static HeaderInterceptorFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new HeaderInterceptorFactory(module, contextProvider);
  }

  public static Interceptor provideHeaderInterceptorFromProvider(NetworkModule module,
      Provider<Context> contextProvider) {
    return provideHeaderInterceptor(module, contextProvider.get());
  }

  /**
   * A null from the module is rejected with a NullPointerException here.
   */
  public static Interceptor provideHeaderInterceptor(NetworkModule module, Context context) {
    return Preconditions.checkNotNull(module.provideHeaderInterceptor(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
