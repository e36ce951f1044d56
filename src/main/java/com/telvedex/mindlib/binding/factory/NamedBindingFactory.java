/*
 * Acts as a Provider of TrpgModuleChapterView. get fetches an ApiService from the stored provider
 * and routes it through provide, which invokes NamedBinding.bind and rejects a null view. Each get
 * repeats the whole chain, so no view is reused between calls.
 */
package com.telvedex.mindlib.binding.factory;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.view.trpg.TrpgModuleChapterView;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NamedBindingFactory implements Provider<TrpgModuleChapterView> {
  private final NamedBinding binding;

  private final Provider<ApiService> delegateProvider;

  public NamedBindingFactory(NamedBinding binding, Provider<ApiService> delegateProvider) {
    this.binding = binding;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public TrpgModuleChapterView get() {
    return provideFromProvider(binding, delegateProvider);
  }

  public static NamedBindingFactory create(NamedBinding binding, Provider<ApiService> delegateProvider) {
    return new NamedBindingFactory(binding, delegateProvider);
  }

  /**
   * Resolves the ApiService here rather than in the constructor, so the provider is consulted only
   * when a view is requested.
   */
  public static TrpgModuleChapterView provideFromProvider(NamedBinding binding, Provider<ApiService> delegateProvider) {
    return provide(binding, delegateProvider.get());
  }

  public static TrpgModuleChapterView provide(NamedBinding binding, ApiService delegate) {
    TrpgModuleChapterView view = binding.bind(delegate);
    Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
    return view;
  }
}
