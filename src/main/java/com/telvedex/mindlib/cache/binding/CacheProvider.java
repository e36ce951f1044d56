/*
 * Supplies an OfflineArticleView from the held module. get() and the static helpers all end in the
 * module's factory method and throw NullPointerException if it returns null. No other dependency
 * is resolved, so each call costs one presenter construction.
 */
package com.telvedex.mindlib.cache.binding;

import com.telvedex.mindlib.ui.offline.OfflineArticleView;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheProvider implements Provider {
  private final CacheModule module;

  public CacheProvider(CacheModule module) {
    this.module = module;
  }

  public static CacheProvider create(CacheModule module) {
    return new CacheProvider(module);
  }

  public static OfflineArticleView provideInstance(CacheModule module) {
    return provideOfflineArticleView(module);
  }

  public static OfflineArticleView provideOfflineArticleView(CacheModule module) {
    OfflineArticleView view = module.provideOfflineArticleView();
    // Fails fast with this message rather than passing null on.
    Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
    return view;
  }

  @Override
  public OfflineArticleView get() {
    return provideInstance(module);
  }
}
