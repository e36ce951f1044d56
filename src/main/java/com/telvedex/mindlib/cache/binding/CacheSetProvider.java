/*
 * Supplies an OfflineArticleEditView from the held module. get(), provideInstance and
 * provideOfflineArticleEditView form one chain that ends in the module's factory method, and a
 * null result is turned into a NullPointerException.
 */
package com.telvedex.mindlib.cache.binding;

import com.telvedex.mindlib.ui.offline.OfflineArticleEditView;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheSetProvider implements Provider {
  private final CacheSetModule module;

  public CacheSetProvider(CacheSetModule module) {
    this.module = module;
  }

  public static CacheSetProvider create(CacheSetModule module) {
    return new CacheSetProvider(module);
  }

  public static OfflineArticleEditView provideInstance(CacheSetModule module) {
    return provideOfflineArticleEditView(module);
  }

  public static OfflineArticleEditView provideOfflineArticleEditView(CacheSetModule module) {
    OfflineArticleEditView view = module.provideOfflineArticleEditView();
    // Raises NullPointerException with this message when the module returned null.
    Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
    return view;
  }

  @Override
  public OfflineArticleEditView get() {
    return provideInstance(module);
  }
}
