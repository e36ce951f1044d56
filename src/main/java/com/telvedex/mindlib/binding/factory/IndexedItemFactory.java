/*
 * Supplies WeaponListView instances through javax.inject.Provider by delegating to an
 * IndexedItemBuilder. Each get asks requestProvider for an ApiService at call time, and the
 * constructor only stores the provider without querying it.
 */
package com.telvedex.mindlib.binding.factory;

import static dagger.internal.Preconditions.checkNotNull;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.view.trpg.WeaponListView;
import javax.inject.Provider;

public final class IndexedItemFactory implements Provider<WeaponListView> {
  private final IndexedItemBuilder module;

  private final Provider<ApiService> requestProvider;

  public IndexedItemFactory(
      IndexedItemBuilder module, Provider<ApiService> requestProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
  }

  @Override
  public WeaponListView get() {
    return provide(module, requestProvider);
  }

  public static IndexedItemFactory create(
      IndexedItemBuilder module, Provider<ApiService> requestProvider) {
    return new IndexedItemFactory(module, requestProvider);
  }

  public static WeaponListView provideChecked(
      IndexedItemBuilder module, ApiService request) {
    // A null from build triggers a NullPointerException with this message; otherwise the built
    // view is returned unchanged.
    return checkNotNull(module.build(request), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WeaponListView provide(
      IndexedItemBuilder module, Provider<ApiService> requestProvider) {
    return provideChecked(module, requestProvider.get());
  }
}
