/*
 * Provides TrpgModuleSearchActivity with a TrpgModuleSearchView through
 * TrpgModuleSearchFieldSetter.setSearchModel. The view is made by ExtraBindingFactory from an
 * ExtraBinding and the parent ActivityComponent's ApiService. The builder has to receive both,
 * through module and initialize, before build.
 */
package com.telvedex.mindlib.di.trpg;

import com.telvedex.mindlib.activity.trpg.TrpgModuleSearchActivity;
import com.telvedex.mindlib.activity.trpg.TrpgModuleSearchFieldSetter;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.di.component.ActivityComponent;
import com.telvedex.mindlib.binding.factory.ExtraBinding;
import com.telvedex.mindlib.binding.factory.ExtraBindingFactory;
import com.telvedex.mindlib.view.trpg.TrpgModuleSearchView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class TrpgModuleSearchComponent implements TrpgModuleSearchActivityInjector {
  private ParentComponentProvider parentComponentProvider;

  /**
   * DoubleCheck makes this provider return one view per component, created on the first get() from
   * injectActivity.
   */
  private Provider<TrpgModuleSearchView> searchProvider;

  private TrpgModuleSearchComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call returns a fresh Builder, so separate builds give separate components with separate
   * cached views.
   */
  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.parentComponentProvider = new ParentComponentProvider(builder.activityComponent);
    this.searchProvider =
        DoubleCheck.provider(
            ExtraBindingFactory.create(builder.extraBinding, parentComponentProvider));
  }

  private TrpgModuleSearchActivity injectActivity(TrpgModuleSearchActivity instance) {
    // inject discards the return value; the activity passed in is the object that gets modified.
    TrpgModuleSearchFieldSetter.setSearchModel(instance, searchProvider.get());
    return instance;
  }

  @Override
  public void inject(TrpgModuleSearchActivity activity) {
    injectActivity(activity);
  }

  public static final class Builder {
    private ExtraBinding extraBinding;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    /**
     * Stored as given; a null argument throws NullPointerException at once rather than at build.
     */
    public Builder module(ExtraBinding extraBinding) {
      this.extraBinding = Preconditions.checkNotNull(extraBinding);
      return this;
    }

    public Builder initialize(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    /**
     * The setters fail with NullPointerException on null, but a dependency that was never supplied
     * fails here with IllegalStateException.
     */
    public TrpgModuleSearchActivityInjector build() {
      if (extraBinding == null) {
        throw new IllegalStateException(ExtraBinding.class.getCanonicalName() + " must be set");
      }
      if (activityComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new TrpgModuleSearchComponent(this);
    }
  }

  private static class ParentComponentProvider implements Provider<ApiService> {
    private final ActivityComponent component;

    ParentComponentProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public ApiService get() {
      // Looked up on every get() rather than stored, so the result reflects whatever the parent
      // returns when ExtraBindingFactory asks.
      return Preconditions.checkNotNull(component.getRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
