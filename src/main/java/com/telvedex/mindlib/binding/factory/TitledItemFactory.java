/*
 * Exposes ToolView through javax.inject.Provider by feeding a TitledItemBuilder two dependencies,
 * an ApiService from requestProvider and a BmobFileApi from configProvider. Both are fetched on
 * each get rather than stored, then passed through provideChecked, which calls build and rejects
 * null. The static create and provide methods let callers use the same chain without an instance.
 */
package com.telvedex.mindlib.binding.factory;

import static dagger.internal.Preconditions.checkNotNull;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.api.BmobFileApi;
import com.telvedex.mindlib.view.trpg.ToolView;
import javax.inject.Provider;

public final class TitledItemFactory implements Provider<ToolView> {
  private final TitledItemBuilder module;

  private final Provider<ApiService> requestProvider;

  private final Provider<BmobFileApi> configProvider;

  public TitledItemFactory(
      TitledItemBuilder module,
      Provider<ApiService> requestProvider,
      Provider<BmobFileApi> configProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ToolView get() {
    return provide(module, requestProvider, configProvider);
  }

  public static TitledItemFactory create(
      TitledItemBuilder module,
      Provider<ApiService> requestProvider,
      Provider<BmobFileApi> configProvider) {
    return new TitledItemFactory(module, requestProvider, configProvider);
  }

  public static ToolView provideChecked(
      TitledItemBuilder module,
      ApiService request,
      BmobFileApi config) {
    // Throws NullPointerException with this message when build returns null.
    return checkNotNull(module.build(request, config), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ToolView provide(
      TitledItemBuilder module,
      Provider<ApiService> requestProvider,
      Provider<BmobFileApi> configProvider) {
    // Arguments are evaluated left to right, so the ApiService is obtained before the BmobFileApi.
    return provideChecked(
        module,
        requestProvider.get(),
        configProvider.get());
  }
}
