/*
 * Provides TrpgFileView instances from two dependency providers. get pulls an ApiService and then
 * a BmobFileApi, in that order, and provide passes both to FinalBinding.bind before checking that
 * the result is non-null. create builds the factory from the same three inputs, while
 * provideFromProvider and provide allow use without an instance.
 */
package com.telvedex.mindlib.binding.factory;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.api.BmobFileApi;
import com.telvedex.mindlib.view.trpg.TrpgFileView;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FinalBindingFactory implements Provider<TrpgFileView> {
  private final FinalBinding binding;

  private final Provider<ApiService> delegateProvider;

  /**
   * Second dependency, resolved after delegateProvider on each get, since Java evaluates arguments
   * left to right.
   */
  private final Provider<BmobFileApi> argProvider;

  public FinalBindingFactory(FinalBinding binding, Provider<ApiService> delegateProvider,
      Provider<BmobFileApi> argProvider) {
    this.binding = binding;
    this.delegateProvider = delegateProvider;
    this.argProvider = argProvider;
  }

  @Override
  public TrpgFileView get() {
    return provideFromProvider(binding, delegateProvider, argProvider);
  }

  public static FinalBindingFactory create(FinalBinding binding,
      Provider<ApiService> delegateProvider, Provider<BmobFileApi> argProvider) {
    return new FinalBindingFactory(binding, delegateProvider, argProvider);
  }

  public static TrpgFileView provideFromProvider(FinalBinding binding,
      Provider<ApiService> delegateProvider, Provider<BmobFileApi> argProvider) {
    return provide(binding, delegateProvider.get(), argProvider.get());
  }

  public static TrpgFileView provide(FinalBinding binding, ApiService delegate,
      BmobFileApi arg) {
    TrpgFileView view = binding.bind(delegate, arg);
    // Fails fast with NullPointerException if bind gave null.
    Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
    return view;
  }
}
