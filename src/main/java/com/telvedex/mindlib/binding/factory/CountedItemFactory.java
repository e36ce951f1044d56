/*
 * Wraps a CountedItemBuilder as an injection Provider: each get pulls an ApiService from
 * requestProvider, hands it to the builder's build, and rejects a null result. The static create
 * and provide methods let callers follow the same path without keeping an instance.
 */
package com.telvedex.mindlib.binding.factory;

import static dagger.internal.Preconditions.checkNotNull;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.view.trpg.TrpgOccupationView;
import javax.inject.Provider;

public final class CountedItemFactory implements Provider<TrpgOccupationView> {
  private final CountedItemBuilder module;

  private final Provider<ApiService> requestProvider;

  public CountedItemFactory(
      CountedItemBuilder module, Provider<ApiService> requestProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
  }

  @Override
  public TrpgOccupationView get() {
    return provide(module, requestProvider);
  }

  public static CountedItemFactory create(
      CountedItemBuilder module, Provider<ApiService> requestProvider) {
    return new CountedItemFactory(module, requestProvider);
  }

  public static TrpgOccupationView provideChecked(
      CountedItemBuilder module, ApiService request) {
    // checkNotNull throws a NullPointerException carrying this message when build returns null, so
    // callers never receive null.
    return checkNotNull(module.build(request), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TrpgOccupationView provide(
      CountedItemBuilder module, Provider<ApiService> requestProvider) {
    return provideChecked(module, requestProvider.get());
  }
}
