/*
 * Supplies an OfflineImageView on demand. get() asks the injected provider for an ApiService,
 * hands it to the module's factory method and rejects a null result before returning it. The
 * static methods run the same steps for callers that hold no provider instance.
 */
package com.telvedex.mindlib.cache.binding;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.ui.offline.OfflineImageView;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheEntryProvider implements Provider {
  private final CacheEntryModule module;
  private final Provider<ApiService> apiServiceProvider;

  public CacheEntryProvider(CacheEntryModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static CacheEntryProvider create(CacheEntryModule module, Provider<ApiService> apiServiceProvider) {
    return new CacheEntryProvider(module, apiServiceProvider);
  }

  public static OfflineImageView provideInstance(CacheEntryModule module, Provider<ApiService> apiServiceProvider) {
    // The ApiService provider is queried again on every call, so its own scoping decides whether
    // presenters share one service.
    return provideOfflineImageView(module, apiServiceProvider.get());
  }

  /**
   * Use this entry point when an ApiService is already at hand and the provider lookup isn't
   * needed.
   */
  public static OfflineImageView provideOfflineImageView(CacheEntryModule module, ApiService apiService) {
    OfflineImageView view = module.provideOfflineImageView(apiService);
    // Throws NullPointerException with this message if the module returned null.
    Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
    return view;
  }

  @Override
  public OfflineImageView get() {
    return provideInstance(module, apiServiceProvider);
  }
}
