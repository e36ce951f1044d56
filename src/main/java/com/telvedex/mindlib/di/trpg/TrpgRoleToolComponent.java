/*
 * Supplies a TrpgRoleToolActivity with its TrpgSkillWeaponView. The Builder takes a
 * NamedPairBuilder and a parent ActivityComponent. initialize wraps the parent twice:
 * ServiceProvider for the repository and ToolProvider for the value of getAllSubjectInjector. It
 * then passes both wrappers, with the NamedPairBuilder, to NamedPairFactory. DoubleCheck caches
 * the result so the view is built once per component, and each build call yields a fresh
 * component.
 */
package com.telvedex.mindlib.di.trpg;

import com.telvedex.mindlib.activity.trpg.TrpgRoleToolActivity;
import com.telvedex.mindlib.activity.trpg.TrpgRoleToolActivity_MembersInjector;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.api.BmobFileApi;
import com.telvedex.mindlib.di.component.ActivityComponent;
import com.telvedex.mindlib.binding.factory.NamedPairBuilder;
import com.telvedex.mindlib.binding.factory.NamedPairFactory;
import com.telvedex.mindlib.view.trpg.TrpgSkillWeaponView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrpgRoleToolComponent implements TrpgRoleToolActivityInjector {
  private ToolProvider dependencyProvider;

  private ServiceProvider presenterProvider;

  /**
   * DoubleCheck-wrapped, so the first get() creates the skill and weapon view and later gets on
   * this component return the same one.
   */
  private Provider<TrpgSkillWeaponView> activityProvider;

  private TrpgRoleToolComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private void initialize(final Builder builder) {
    this.presenterProvider = new ServiceProvider(builder.presenter);
    this.dependencyProvider = new ToolProvider(builder.presenter);
    // The factory is given the repository provider first and ToolProvider second, and both
    // wrappers must already be assigned because the Provider objects, not their values, are
    // passed.
    this.activityProvider = DoubleCheck.provider(NamedPairFactory.create(builder.namedPairBuilder, presenterProvider, dependencyProvider));
  }

  private TrpgRoleToolActivity injectActivity(TrpgRoleToolActivity instance) {
    // The first injection through this component creates the view; later ones reuse it.
    TrpgRoleToolActivity_MembersInjector.setRoleToolModel(instance, activityProvider.get());
    return instance;
  }

  @Override
  public void inject(TrpgRoleToolActivity activity) {
    injectActivity(activity);
  }

  public static final class Builder {
    private NamedPairBuilder namedPairBuilder;

    private ActivityComponent presenter;

    private Builder() {
    }

    public Builder initialize(ActivityComponent presenter) {
      this.presenter = Preconditions.checkNotNull(presenter);
      return this;
    }

    public TrpgRoleToolActivityInjector build() {
      // Checked ahead of the parent, so with both inputs absent the exception names
      // NamedPairBuilder.
      if (namedPairBuilder == null) {
        throw new IllegalStateException(NamedPairBuilder.class.getCanonicalName() + " must be set");
      }
      if (presenter == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new TrpgRoleToolComponent(this);
    }

    public Builder module(NamedPairBuilder module) {
      this.namedPairBuilder = Preconditions.checkNotNull(module);
      return this;
    }
  }

  private static class ToolProvider implements Provider<BmobFileApi> {
    private final ActivityComponent component;

    ToolProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public BmobFileApi get() {
      // Each get() asks the parent again; a null result becomes a NullPointerException with this
      // message rather than reaching the factory's output.
      return Preconditions.checkNotNull(component.getAllSubjectInjector(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ServiceProvider implements Provider<ApiService> {
    private final ActivityComponent component;

    ServiceProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public ApiService get() {
      return Preconditions.checkNotNull(component.getRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
