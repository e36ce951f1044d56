/*
 * Implements Provider for TrpgSearchView. Each get resolves an ApiService from the held provider,
 * calls ThirdBinding.bind through provide, and rejects a null view with a NullPointerException.
 * create is a static shorthand for the constructor, and because the fields are final, the binding
 * and provider stay fixed for the factory's life.
 */
package com.telvedex.mindlib.binding.factory;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.view.trpg.TrpgSearchView;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ThirdBindingFactory implements Provider<TrpgSearchView> {
  private final ThirdBinding binding;

  private final Provider<ApiService> delegateProvider;

  public ThirdBindingFactory(ThirdBinding binding, Provider<ApiService> delegateProvider) {
    this.binding = binding;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public TrpgSearchView get() {
    return provideFromProvider(binding, delegateProvider);
  }

  public static ThirdBindingFactory create(ThirdBinding binding, Provider<ApiService> delegateProvider) {
    return new ThirdBindingFactory(binding, delegateProvider);
  }

  public static TrpgSearchView provideFromProvider(ThirdBinding binding,
      Provider<ApiService> delegateProvider) {
    return provide(binding, delegateProvider.get());
  }

  public static TrpgSearchView provide(ThirdBinding binding, ApiService delegate) {
    TrpgSearchView view = binding.bind(delegate);
    // This guard runs after every bind call, including direct static use of provide.
    Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
    return view;
  }
}
