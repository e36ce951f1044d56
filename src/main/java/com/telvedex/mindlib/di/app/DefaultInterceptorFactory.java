/*
 * Supplies an Interceptor that needs no inputs besides the NetworkModule, which builds it with
 * InterceptorFactory.officialUpdateInterceptor().
 */
package com.telvedex.mindlib.di.app;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class DefaultInterceptorFactory implements Provider<Interceptor> {
  private final NetworkModule module;

  public DefaultInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    // Each call runs the module method again, since nothing is stored between calls.
    return provideDefaultInterceptorFromModule(module);
  }

  public static DefaultInterceptorFactory create(NetworkModule module) {
    return new DefaultInterceptorFactory(module);
  }

  /**
   * This only forwards to provideDefaultInterceptor, because there is no provider to resolve.
   */
  public static Interceptor provideDefaultInterceptorFromModule(NetworkModule module) {
    return provideDefaultInterceptor(module);
  }

  /**
   * A null from the module surfaces as a NullPointerException.
   */
  public static Interceptor provideDefaultInterceptor(NetworkModule module) {
    return Preconditions.checkNotNull(module.provideDefaultInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
