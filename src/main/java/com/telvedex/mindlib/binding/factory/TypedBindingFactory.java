/*
 * Provides TrpgModuleManageView instances. get takes an ApiService and then an ApiMarker from the
 * stored providers, and provide passes both with the TypedBinding to bind, throwing
 * NullPointerException if the result is null. The static create and provideFromProvider mirror the
 * constructor and get for callers without an instance.
 */
package com.telvedex.mindlib.binding.factory;

import com.telvedex.mindlib.api.ApiMarker;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.view.trpg.TrpgModuleManageView;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TypedBindingFactory implements Provider<TrpgModuleManageView> {
  private final TypedBinding binding;

  private final Provider<ApiService> delegateProvider;

  /**
   * Yields the ApiMarker for bind, and is asked for a fresh value on every get, after
   * delegateProvider.
   */
  private final Provider<ApiMarker> argProvider;

  public TypedBindingFactory(TypedBinding binding, Provider<ApiService> delegateProvider,
      Provider<ApiMarker> argProvider) {
    this.binding = binding;
    this.delegateProvider = delegateProvider;
    this.argProvider = argProvider;
  }

  @Override
  public TrpgModuleManageView get() {
    return provideFromProvider(binding, delegateProvider, argProvider);
  }

  public static TypedBindingFactory create(TypedBinding binding, Provider<ApiService> delegateProvider,
      Provider<ApiMarker> argProvider) {
    return new TypedBindingFactory(binding, delegateProvider, argProvider);
  }

  public static TrpgModuleManageView provideFromProvider(TypedBinding binding,
      Provider<ApiService> delegateProvider, Provider<ApiMarker> argProvider) {
    // Each call resolves both providers again, so no services or views are cached between calls to
    // get.
    return provide(binding, delegateProvider.get(), argProvider.get());
  }

  public static TrpgModuleManageView provide(TypedBinding binding, ApiService delegate,
      ApiMarker arg) {
    TrpgModuleManageView view = binding.bind(delegate, arg);
    Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
    return view;
  }
}
