/*
 * Lets the injector obtain a TrpgQuestionView from an ItemBuilder. The instance method get and the
 * static provide follow one path: read an ApiService from requestProvider, call build, and
 * null-check the result.
 */
package com.telvedex.mindlib.binding.factory;

import static dagger.internal.Preconditions.checkNotNull;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.view.trpg.TrpgQuestionView;
import javax.inject.Provider;

public final class ItemFactory implements Provider<TrpgQuestionView> {
  private final ItemBuilder module;

  private final Provider<ApiService> requestProvider;

  public ItemFactory(
      ItemBuilder module, Provider<ApiService> requestProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
  }

  @Override
  public TrpgQuestionView get() {
    // Each call reaches requestProvider anew and builds a new presenter.
    return provide(module, requestProvider);
  }

  public static ItemFactory create(
      ItemBuilder module, Provider<ApiService> requestProvider) {
    return new ItemFactory(module, requestProvider);
  }

  public static TrpgQuestionView provideChecked(
      ItemBuilder module, ApiService request) {
    // Throws NullPointerException with this message when build returns null; a non-null view is
    // passed straight back.
    return checkNotNull(module.build(request), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TrpgQuestionView provide(
      ItemBuilder module, Provider<ApiService> requestProvider) {
    return provideChecked(module, requestProvider.get());
  }
}
