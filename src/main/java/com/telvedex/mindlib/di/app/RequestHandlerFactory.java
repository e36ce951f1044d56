/*
 * Supplies a ToggleView by resolving an ApiService and passing it to
 * SessionModule.createRequestHandler, which wraps it in a SplashPresenter together with the
 * module's stored ConfigEditorView. get() goes through provideRequestHandlerFromProvider into
 * provideRequestHandler, so every entry point ends in that module call.
 */
package com.telvedex.mindlib.di.app;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.inject.provider.ToggleView;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RequestHandlerFactory implements Provider<ToggleView> {
  private final SessionModule module;

  private final Provider<ApiService> settingsApiProvider;

  public RequestHandlerFactory(SessionModule module, Provider<ApiService> settingsApiProvider) {
    this.module = module;
    this.settingsApiProvider = settingsApiProvider;
  }

  @Override
  public ToggleView get() {
    // Nothing is cached; each call resolves settingsApiProvider and builds a new handler.
    return provideRequestHandlerFromProvider(module, settingsApiProvider);
  }

  public static RequestHandlerFactory create(SessionModule module,
      Provider<ApiService> settingsApiProvider) {
    return new RequestHandlerFactory(module, settingsApiProvider);
  }

  public static ToggleView provideRequestHandlerFromProvider(SessionModule module,
      Provider<ApiService> settingsApiProvider) {
    return provideRequestHandler(module, settingsApiProvider.get());
  }

  /**
   * A null from the module becomes a NullPointerException.
   */
  public static ToggleView provideRequestHandler(SessionModule module, ApiService settingsApi) {
    return Preconditions.checkNotNull(module.createRequestHandler(settingsApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
