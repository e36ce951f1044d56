/*
 * Bridges a TextItemBuilder to javax.inject.Provider for TrpgRoleCardView. get forwards to the
 * static provide, which fetches an ApiService from requestProvider and hands it to provideChecked.
 * That method calls build and refuses a null result, so each get returns a fresh non-null view.
 */
package com.telvedex.mindlib.binding.factory;

import static dagger.internal.Preconditions.checkNotNull;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.view.trpg.TrpgRoleCardView;
import javax.inject.Provider;

public final class TextItemFactory implements Provider<TrpgRoleCardView> {
  private final TextItemBuilder module;

  private final Provider<ApiService> requestProvider;

  public TextItemFactory(
      TextItemBuilder module, Provider<ApiService> requestProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
  }

  @Override
  public TrpgRoleCardView get() {
    return provide(module, requestProvider);
  }

  public static TextItemFactory create(
      TextItemBuilder module, Provider<ApiService> requestProvider) {
    return new TextItemFactory(module, requestProvider);
  }

  public static TrpgRoleCardView provideChecked(
      TextItemBuilder module, ApiService request) {
    // checkNotNull raises a NullPointerException carrying this message when build returns null.
    return checkNotNull(module.build(request), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TrpgRoleCardView provide(
      TextItemBuilder module, Provider<ApiService> requestProvider) {
    return provideChecked(module, requestProvider.get());
  }
}
