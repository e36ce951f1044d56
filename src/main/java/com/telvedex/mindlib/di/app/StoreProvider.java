/*
 * Supplies a ReminderView by asking the injected provider for a BmobFileApi and passing it to the
 * FeatureFlags module's createConfigSource. Each get call passes through the static provide and
 * then provideChecked, and it resolves bmobApiV2Provider again every time, since nothing is cached
 * here.
 */
package com.telvedex.mindlib.di.app;

import com.telvedex.mindlib.api.BmobFileApi;
import com.telvedex.mindlib.inject.provider.ReminderView;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class StoreProvider implements Provider<ReminderView> {
  private final FeatureFlags module;

  private final Provider<BmobFileApi> bmobApiV2Provider;

  public StoreProvider(
      FeatureFlags module, Provider<BmobFileApi> bmobApiV2Provider) {
    this.module = module;
    this.bmobApiV2Provider = bmobApiV2Provider;
  }

  @Override
  public ReminderView get() {
    return provide(module, bmobApiV2Provider);
  }

  public static StoreProvider create(
      FeatureFlags module, Provider<BmobFileApi> bmobApiV2Provider) {
    return new StoreProvider(module, bmobApiV2Provider);
  }

  public static ReminderView provide(
      FeatureFlags instance, Provider<BmobFileApi> bmobApiV2Provider) {
    // The BmobFileApi is fetched only when a ReminderView is requested, not when this provider is
    // constructed.
    return  provideChecked(instance, bmobApiV2Provider.get());
  }

  public static ReminderView provideChecked(
      FeatureFlags instance, BmobFileApi bmobApiV2) {
    // A null from createConfigSource raises a NullPointerException with this message rather than
    // being returned.
    return Preconditions.checkNotNull(
        instance.createConfigSource(bmobApiV2),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
