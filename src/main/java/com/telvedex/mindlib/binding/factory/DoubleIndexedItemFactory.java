/*
 * Adapts DoubleIndexedItemBuilder to the Provider interface so a SkillListView can be injected.
 * get delegates to the static provide, which fetches an ApiService from requestProvider and passes
 * it through provideChecked to the builder. Nothing is cached, so every get yields a newly built
 * object.
 */
package com.telvedex.mindlib.binding.factory;

import static dagger.internal.Preconditions.checkNotNull;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.view.trpg.SkillListView;
import javax.inject.Provider;

public final class DoubleIndexedItemFactory implements Provider<SkillListView> {
  private final DoubleIndexedItemBuilder module;

  private final Provider<ApiService> requestProvider;

  public DoubleIndexedItemFactory(
      DoubleIndexedItemBuilder module, Provider<ApiService> requestProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
  }

  @Override
  public SkillListView get() {
    return provide(module, requestProvider);
  }

  public static DoubleIndexedItemFactory create(
      DoubleIndexedItemBuilder module, Provider<ApiService> requestProvider) {
    return new DoubleIndexedItemFactory(module, requestProvider);
  }

  public static SkillListView provideChecked(
      DoubleIndexedItemBuilder module, ApiService request) {
    // Fails with a NullPointerException and this message if build yields null, rather than letting
    // null reach the caller.
    return checkNotNull(module.build(request), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SkillListView provide(
      DoubleIndexedItemBuilder module, Provider<ApiService> requestProvider) {
    return provideChecked(module, requestProvider.get());
  }
}
