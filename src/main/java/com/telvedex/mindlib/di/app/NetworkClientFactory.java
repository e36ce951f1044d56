/*
 * Builds a SettingsView by resolving an ApiService and an ApiMarker and passing both to
 * ViewModelFactory.create. get() calls provideNetworkClientFromProviders, which resolves both
 * providers and forwards to provideNetworkClient. The settings API comes first here, the reverse
 * of AuthClientFactory. Because the two provider types differ, the compiler rejects a swapped
 * argument.
 */
package com.telvedex.mindlib.di.app;

import com.telvedex.mindlib.api.ApiMarker;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.inject.provider.SettingsView;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkClientFactory implements Provider<SettingsView> {
  /**
   * Although typed ViewModelFactory, this object plays the module role; its create method yields
   * the SettingsView.
   */
  private final ViewModelFactory module;

  private final Provider<ApiService> settingsApiProvider;

  private final Provider<ApiMarker> apiServiceProvider;

  public NetworkClientFactory(ViewModelFactory module,
      Provider<ApiService> settingsApiProvider, Provider<ApiMarker> apiServiceProvider) {
    this.module = module;
    this.settingsApiProvider = settingsApiProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SettingsView get() {
    // Nothing is stored, so both providers are resolved again on every call.
    return provideNetworkClientFromProviders(module, settingsApiProvider, apiServiceProvider);
  }

  public static NetworkClientFactory create(ViewModelFactory module,
      Provider<ApiService> settingsApiProvider, Provider<ApiMarker> apiServiceProvider) {
    return new NetworkClientFactory(module, settingsApiProvider, apiServiceProvider);
  }

  public static SettingsView provideNetworkClientFromProviders(ViewModelFactory module,
      Provider<ApiService> settingsApiProvider, Provider<ApiMarker> apiServiceProvider) {
    // Arguments are evaluated left to right: settingsApiProvider is resolved first, and if it
    // throws, apiServiceProvider is never called.
    return provideNetworkClient(module, settingsApiProvider.get(), apiServiceProvider.get());
  }

  public static SettingsView provideNetworkClient(ViewModelFactory module,
      ApiService settingsApi, ApiMarker apiService) {
    // A null from ViewModelFactory.create becomes a NullPointerException.
    return Preconditions.checkNotNull(module.create(settingsApi, apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
