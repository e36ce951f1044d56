/*
 * Implements Provider for TrpgModuleSearchView. get asks the stored ApiService provider for an
 * instance on every call, then provide hands it to ExtraBinding.bind and checks the result for
 * null. Nothing is cached, so each get yields whatever bind builds, which is a new presenter each
 * time.
 */
package com.telvedex.mindlib.binding.factory;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.view.trpg.TrpgModuleSearchView;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ExtraBindingFactory implements Provider<TrpgModuleSearchView> {
  private final ExtraBinding binding;

  private final Provider<ApiService> delegateProvider;

  public ExtraBindingFactory(ExtraBinding binding, Provider<ApiService> delegateProvider) {
    this.binding = binding;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public TrpgModuleSearchView get() {
    return provideFromProvider(binding, delegateProvider);
  }

  public static TrpgModuleSearchView provideFromProvider(ExtraBinding binding, Provider<ApiService> delegateProvider) {
    return provide(binding, delegateProvider.get());
  }

  public static ExtraBindingFactory create(ExtraBinding binding, Provider<ApiService> delegateProvider) {
    return new ExtraBindingFactory(binding, delegateProvider);
  }

  public static TrpgModuleSearchView provide(ExtraBinding binding, ApiService delegate) {
    TrpgModuleSearchView view = binding.bind(delegate);
    // A null from bind surfaces here as a NullPointerException carrying this message instead of
    // reaching the caller.
    Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
    return view;
  }
}
