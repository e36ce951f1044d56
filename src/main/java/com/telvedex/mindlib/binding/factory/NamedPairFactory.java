/*
 * Provides TrpgSkillWeaponView instances from a NamedPairBuilder, drawing two dependencies per
 * call: an ApiService from requestProvider and a BmobFileApi from configProvider. get, provide and
 * provideChecked form one chain that ends in the builder's build and a null check, and no result
 * is cached.
 */
package com.telvedex.mindlib.binding.factory;

import static dagger.internal.Preconditions.checkNotNull;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.api.BmobFileApi;
import com.telvedex.mindlib.view.trpg.TrpgSkillWeaponView;
import javax.inject.Provider;

public final class NamedPairFactory implements Provider<TrpgSkillWeaponView> {
  private final NamedPairBuilder module;

  private final Provider<ApiService> requestProvider;

  private final Provider<BmobFileApi> configProvider;

  public NamedPairFactory(
      NamedPairBuilder module,
      Provider<ApiService> requestProvider,
      Provider<BmobFileApi> configProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
    this.configProvider = configProvider;
  }

  @Override
  public TrpgSkillWeaponView get() {
    return provide(module, requestProvider, configProvider);
  }

  public static NamedPairFactory create(
      NamedPairBuilder module,
      Provider<ApiService> requestProvider,
      Provider<BmobFileApi> configProvider) {
    return new NamedPairFactory(module, requestProvider, configProvider);
  }

  public static TrpgSkillWeaponView provideChecked(
      NamedPairBuilder module,
      ApiService request,
      BmobFileApi config) {
    // A null from build throws NullPointerException with this message instead of being returned.
    return checkNotNull(module.build(request, config), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TrpgSkillWeaponView provide(
      NamedPairBuilder module,
      Provider<ApiService> requestProvider,
      Provider<BmobFileApi> configProvider) {
    // Java evaluates arguments left to right, so requestProvider.get runs before
    // configProvider.get on every call.
    return provideChecked(
        module,
        requestProvider.get(),
        configProvider.get());
  }
}
