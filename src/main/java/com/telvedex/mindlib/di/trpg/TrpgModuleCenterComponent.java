/*
 * Fills three fields of TrpgModuleCenterActivity, each from its own factory and binding, and all
 * three share one ApiService provider backed by the parent ActivityComponent. The builder collects
 * a SimpleBinding, a ThirdBinding, a Binding and the parent component, and build rejects the set
 * if any of them is absent. The constructor then wraps each factory in a caching provider. inject
 * fetches all three views and passes them to TrpgModuleCenterFieldSetter in a fixed order.
 */
package com.telvedex.mindlib.di.trpg;

import com.telvedex.mindlib.activity.trpg.TrpgModuleCenterActivity;
import com.telvedex.mindlib.activity.trpg.TrpgModuleCenterFieldSetter;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.di.component.ActivityComponent;
import com.telvedex.mindlib.binding.factory.Binding;
import com.telvedex.mindlib.binding.factory.BindingFactory;
import com.telvedex.mindlib.binding.factory.SimpleBinding;
import com.telvedex.mindlib.binding.factory.SimpleBindingFactory;
import com.telvedex.mindlib.binding.factory.ThirdBinding;
import com.telvedex.mindlib.binding.factory.ThirdBindingFactory;
import com.telvedex.mindlib.view.trpg.TrpgModuleDetailView;
import com.telvedex.mindlib.view.trpg.TrpgModuleListView;
import com.telvedex.mindlib.view.trpg.TrpgSearchView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class TrpgModuleCenterComponent implements TrpgModuleCenterActivityInjector {
  /**
   * One instance is passed to all three factories, so every factory reads the same parent
   * component.
   */
  private ParentComponentProvider parentComponentProvider;

  /**
   * Supplies the value passed to setAllModuleModel.
   */
  private Provider<TrpgModuleDetailView> moduleProvider;

  /**
   * Supplies the value passed to setMyModuleModel.
   */
  private Provider<TrpgSearchView> searchProvider;

  /**
   * Supplies the value passed to setCollectModel. Each of the three providers caches on its own,
   * so one component holds at most three view objects however many activities it injects.
   */
  private Provider<TrpgModuleListView> moduleInjectorProvider;

  private TrpgModuleCenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory pairs one builder binding with the shared parent provider: simpleBinding for the
   * detail view, thirdBinding for the search view and binding for the list view.
   */
  private void initialize(final Builder builder) {
    this.parentComponentProvider = new ParentComponentProvider(builder.activityComponent);
    this.moduleProvider =
        DoubleCheck.provider(
            SimpleBindingFactory.create(builder.simpleBinding, parentComponentProvider));
    this.searchProvider =
        DoubleCheck.provider(
            ThirdBindingFactory.create(builder.thirdBinding, parentComponentProvider));
    this.moduleInjectorProvider =
        DoubleCheck.provider(
            BindingFactory.create(builder.binding, parentComponentProvider));
  }

  private TrpgModuleCenterActivity injectActivity(TrpgModuleCenterActivity instance) {
    // If a later get() throws, the fields set by earlier lines stay set and the remaining ones are
    // left untouched, since the three calls run one after another with no rollback.
    TrpgModuleCenterFieldSetter.setAllModuleModel(instance, moduleProvider.get());
    TrpgModuleCenterFieldSetter.setMyModuleModel(instance, searchProvider.get());
    TrpgModuleCenterFieldSetter.setCollectModel(instance, moduleInjectorProvider.get());
    return instance;
  }

  @Override
  public void inject(TrpgModuleCenterActivity activity) {
    injectActivity(activity);
  }

  public static final class Builder {
    private SimpleBinding simpleBinding;

    private ThirdBinding thirdBinding;

    private Binding binding;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder allModuleBinding(SimpleBinding simpleBinding) {
      this.simpleBinding = Preconditions.checkNotNull(simpleBinding);
      return this;
    }

    public Builder myModuleBinding(ThirdBinding thirdBinding) {
      this.thirdBinding = Preconditions.checkNotNull(thirdBinding);
      return this;
    }

    public Builder collectBinding(Binding binding) {
      this.binding = Preconditions.checkNotNull(binding);
      return this;
    }

    public Builder initialize(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    /**
     * The checks run in declaration order; with only the parent component supplied, the
     * SimpleBinding message is the one thrown.
     */
    public TrpgModuleCenterActivityInjector build() {
      if (simpleBinding == null) {
        throw new IllegalStateException(SimpleBinding.class.getCanonicalName() + " must be set");
      }
      if (thirdBinding == null) {
        throw new IllegalStateException(ThirdBinding.class.getCanonicalName() + " must be set");
      }
      if (binding == null) {
        throw new IllegalStateException(Binding.class.getCanonicalName() + " must be set");
      }
      if (activityComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new TrpgModuleCenterComponent(this);
    }
  }

  private static class ParentComponentProvider implements Provider<ApiService> {
    private final ActivityComponent component;

    ParentComponentProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public ApiService get() {
      // A null repository stops here with NullPointerException before it reaches any of the three
      // factories.
      return Preconditions.checkNotNull(component.getRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
