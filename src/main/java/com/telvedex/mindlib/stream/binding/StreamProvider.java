/*
 * Supplies a SettingsView on demand. get() obtains an ApiService from the injected provider, hands
 * it to the module's factory method and rejects a null result. The static helpers run the same
 * steps for callers that hold no provider instance.
 */
package com.telvedex.mindlib.stream.binding;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.ui.settings.SettingsView;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StreamProvider implements Provider {
  private final StreamModule module;
  private final Provider<ApiService> apiServiceProvider;

  public StreamProvider(StreamModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static StreamProvider create(StreamModule module, Provider<ApiService> apiServiceProvider) {
    return new StreamProvider(module, apiServiceProvider);
  }

  public static SettingsView provideInstance(StreamModule module, Provider<ApiService> apiServiceProvider) {
    // The service is taken from the provider on every call rather than stored here.
    return provideSettingsView(module, apiServiceProvider.get());
  }

  /**
   * Entry point for callers that already hold the ApiService.
   */
  public static SettingsView provideSettingsView(StreamModule module, ApiService apiService) {
    SettingsView view = module.provideSettingsView(apiService);
    // A null presenter ends in NullPointerException with this message.
    Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
    return view;
  }

  @Override
  public SettingsView get() {
    return provideInstance(module, apiServiceProvider);
  }
}
