/*
 * Supplies a TrpgModuleActivity with its TrpgModuleManageView. The Builder collects a TypedBinding
 * and a parent ActivityComponent. initialize wraps the parent in two pass-through providers and
 * hands them, with the binding, to TypedBindingFactory. The factory's result is memoized and
 * pushed into the activity by inject. Both Builder inputs must be set before build, and each build
 * call creates a separate component with its own cached view.
 */
package com.telvedex.mindlib.di.trpg;

import com.telvedex.mindlib.activity.trpg.TrpgModuleActivity;
import com.telvedex.mindlib.activity.trpg.TrpgModuleActivity_MembersInjector;
import com.telvedex.mindlib.api.ApiMarker;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.di.component.ActivityComponent;
import com.telvedex.mindlib.binding.factory.TypedBinding;
import com.telvedex.mindlib.binding.factory.TypedBindingFactory;
import com.telvedex.mindlib.view.trpg.TrpgModuleManageView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrpgModuleActivityComponent implements TrpgModuleActivityInjector {
  private ActivityProvider dependencyProvider;

  private ServiceProvider presenterProvider;

  /**
   * Held through DoubleCheck, so the first get() creates the view and every later get() on this
   * component returns that same object, even across several inject calls.
   */
  private Provider<TrpgModuleManageView> activityProvider;

  private TrpgModuleActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private void initialize(final Builder builder) {
    // Both wrappers keep only the parent reference; the repository and the ApiMarker are fetched
    // from the parent on each get(), not here.
    this.presenterProvider = new ServiceProvider(builder.presenter);
    this.dependencyProvider = new ActivityProvider(builder.presenter);
    // The wrappers must be assigned first because the factory receives the Provider objects
    // themselves, not their values.
    this.activityProvider = DoubleCheck.provider(TypedBindingFactory.create(builder.moduleBinding, presenterProvider, dependencyProvider));
  }

  private TrpgModuleActivity injectActivity(TrpgModuleActivity instance) {
    // The first get() on this component creates the view.
    TrpgModuleActivity_MembersInjector.setModuleModel(instance, activityProvider.get());
    return instance;
  }

  @Override
  public void inject(TrpgModuleActivity activity) {
    injectActivity(activity);
  }

  public static final class Builder {
    private TypedBinding moduleBinding;

    private ActivityComponent presenter;

    private Builder() {
    }

    public Builder initialize(ActivityComponent presenter) {
      this.presenter = Preconditions.checkNotNull(presenter);
      return this;
    }

    public TrpgModuleActivityInjector build() {
      // Checked before the parent, so when both inputs are missing the exception names
      // TypedBinding.
      if (moduleBinding == null) {
        throw new IllegalStateException(TypedBinding.class.getCanonicalName() + " must be set");
      }
      if (presenter == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new TrpgModuleActivityComponent(this);
    }

    public Builder binding(TypedBinding module) {
      this.moduleBinding = Preconditions.checkNotNull(module);
      return this;
    }
  }

  private static class ActivityProvider implements Provider<ApiMarker> {
    private final ActivityComponent component;

    ActivityProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public ApiMarker get() {
      // A null from the parent surfaces here as a NullPointerException carrying this message
      // instead of being injected.
      return Preconditions.checkNotNull(component.getArticleInjector(), "Cannot return null from a non-@Nullable component method");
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
