/*
 * Supplies TrpgModuleListView instances through the Provider interface. get resolves an ApiService
 * from the held provider and passes it with the Binding to provide, which calls bind and rejects a
 * null result. The static methods let callers skip the instance and supply either a provider or a
 * ready ApiService.
 */
package com.telvedex.mindlib.binding.factory;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.view.trpg.TrpgModuleListView;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BindingFactory implements Provider<TrpgModuleListView> {
  private final Binding binding;

  private final Provider<ApiService> delegateProvider;

  public BindingFactory(Binding binding, Provider<ApiService> delegateProvider) {
    this.binding = binding;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public TrpgModuleListView get() {
    return provideFromProvider(binding, delegateProvider);
  }

  public static BindingFactory create(Binding binding, Provider<ApiService> delegateProvider) {
    return new BindingFactory(binding, delegateProvider);
  }

  public static TrpgModuleListView provideFromProvider(Binding binding, Provider<ApiService> delegateProvider) {
    return provide(binding, delegateProvider.get());
  }

  public static TrpgModuleListView provide(Binding binding, ApiService delegate) {
    TrpgModuleListView view = binding.bind(delegate);
    // Throws NullPointerException with this message if bind returned null, so callers of get never
    // receive null.
    Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
    return view;
  }
}
