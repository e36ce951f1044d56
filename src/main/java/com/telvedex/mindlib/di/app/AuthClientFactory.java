/*
 * Builds a ShareView by resolving an ApiMarker and an ApiService from two providers and passing
 * both to ClientFactory.create. get() calls provideAuthClientFromProviders, which resolves the
 * providers and forwards to provideAuthClient. The static helpers let callers go straight to the
 * module call, with either providers or already-resolved values.
 */
package com.telvedex.mindlib.di.app;

import com.telvedex.mindlib.api.ApiMarker;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.inject.provider.ShareView;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthClientFactory implements Provider<ShareView> {
  /**
   * Although typed ClientFactory, this object plays the module role: its create method produces
   * the ShareView.
   */
  private final ClientFactory module;

  private final Provider<ApiMarker> apiServiceProvider;

  private final Provider<ApiService> settingsApiProvider;

  public AuthClientFactory(ClientFactory module, Provider<ApiMarker> apiServiceProvider,
      Provider<ApiService> settingsApiProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.settingsApiProvider = settingsApiProvider;
  }

  @Override
  public ShareView get() {
    // Nothing is cached, so each call resolves both providers again and asks the module for a new
    // ShareView.
    return provideAuthClientFromProviders(module, apiServiceProvider, settingsApiProvider);
  }

  public static AuthClientFactory create(ClientFactory module,
      Provider<ApiMarker> apiServiceProvider, Provider<ApiService> settingsApiProvider) {
    return new AuthClientFactory(module, apiServiceProvider, settingsApiProvider);
  }

  public static ShareView provideAuthClientFromProviders(ClientFactory module,
      Provider<ApiMarker> apiServiceProvider, Provider<ApiService> settingsApiProvider) {
    // Java evaluates arguments left to right, so apiServiceProvider is resolved before
    // settingsApiProvider. If the first get() throws, the second provider is never consulted.
    return provideAuthClient(module, apiServiceProvider.get(), settingsApiProvider.get());
  }

  public static ShareView provideAuthClient(ClientFactory module, ApiMarker apiService,
      ApiService settingsApi) {
    // If create returns null, this throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.create(apiService, settingsApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
