/*
 * Serves TrpgModuleDetailView through the Provider interface. get resolves an ApiService, provide
 * passes it to SimpleBinding.bind, and the result must be non-null or a NullPointerException is
 * thrown. The static provide can be called directly with an ApiService, skipping the provider
 * lookup.
 */
package com.telvedex.mindlib.binding.factory;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.view.trpg.TrpgModuleDetailView;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SimpleBindingFactory implements Provider<TrpgModuleDetailView> {
  private final SimpleBinding binding;

  private final Provider<ApiService> delegateProvider;

  public SimpleBindingFactory(SimpleBinding binding, Provider<ApiService> delegateProvider) {
    this.binding = binding;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public TrpgModuleDetailView get() {
    // Delegates to the static path so that instance and static use share one null check.
    return provideFromProvider(binding, delegateProvider);
  }

  public static SimpleBindingFactory create(SimpleBinding binding, Provider<ApiService> delegateProvider) {
    return new SimpleBindingFactory(binding, delegateProvider);
  }

  public static TrpgModuleDetailView provideFromProvider(SimpleBinding binding, Provider<ApiService> delegateProvider) {
    return provide(binding, delegateProvider.get());
  }

  public static TrpgModuleDetailView provide(SimpleBinding binding, ApiService delegate) {
    TrpgModuleDetailView view = binding.bind(delegate);
    Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
    return view;
  }
}
