/*
 * Supplies an OfflineMusicView on demand. get() takes an ApiService from the injected provider,
 * passes it to the module's factory method and checks the result for null before returning it. The
 * static helpers repeat these steps without needing a provider object.
 */
package com.telvedex.mindlib.cache.binding;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.ui.offline.OfflineMusicView;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheKeyProvider implements Provider {
  private final CacheKeyModule module;
  private final Provider<ApiService> apiServiceProvider;

  public CacheKeyProvider(CacheKeyModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static CacheKeyProvider create(CacheKeyModule module, Provider<ApiService> apiServiceProvider) {
    return new CacheKeyProvider(module, apiServiceProvider);
  }

  public static OfflineMusicView provideInstance(CacheKeyModule module, Provider<ApiService> apiServiceProvider) {
    // The service is looked up on each call rather than cached here.
    return provideOfflineMusicView(module, apiServiceProvider.get());
  }

  /**
   * Entry point for callers that already hold the ApiService.
   */
  public static OfflineMusicView provideOfflineMusicView(CacheKeyModule module, ApiService apiService) {
    OfflineMusicView view = module.provideOfflineMusicView(apiService);
    // A null presenter stops here with a NullPointerException carrying this message.
    Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
    return view;
  }

  @Override
  public OfflineMusicView get() {
    return provideInstance(module, apiServiceProvider);
  }
}
