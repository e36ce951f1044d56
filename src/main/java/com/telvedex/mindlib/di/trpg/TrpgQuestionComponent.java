/*
 * Wires a TrpgQuestionView into a TrpgQuestionActivity. The Builder holds an ItemBuilder and a
 * parent ActivityComponent. The parent is wrapped in one provider that exposes its repository.
 * ItemFactory builds the view from the ItemBuilder and that provider. DoubleCheck keeps a single
 * view per component, which inject assigns to the activity.
 */
package com.telvedex.mindlib.di.trpg;

import com.telvedex.mindlib.activity.trpg.TrpgQuestionActivity;
import com.telvedex.mindlib.activity.trpg.TrpgQuestionActivity_MembersInjector;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.di.component.ActivityComponent;
import com.telvedex.mindlib.binding.factory.ItemBuilder;
import com.telvedex.mindlib.binding.factory.ItemFactory;
import com.telvedex.mindlib.view.trpg.TrpgQuestionView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrpgQuestionComponent implements TrpgQuestionActivityInjector {
  private ServiceProvider dependencyProvider;

  /**
   * Cached by DoubleCheck, so the question view is built on the first get() and reused by every
   * later inject on this component.
   */
  private Provider<TrpgQuestionView> activityProvider;

  private TrpgQuestionComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private void initialize(final Builder builder) {
    this.dependencyProvider = new ServiceProvider(builder.presenter);
    // Takes the ApiService provider assigned just above; creating it after this line would hand
    // the factory a null.
    this.activityProvider = DoubleCheck.provider(ItemFactory.create(builder.itemBuilder, dependencyProvider));
  }

  private TrpgQuestionActivity injectActivity(TrpgQuestionActivity instance) {
    // This get() is what first builds the view for this component.
    TrpgQuestionActivity_MembersInjector.setQuestionModel(instance, activityProvider.get());
    return instance;
  }

  @Override
  public void inject(TrpgQuestionActivity activity) {
    injectActivity(activity);
  }

  public static final class Builder {
    private ItemBuilder itemBuilder;

    private ActivityComponent presenter;

    private Builder() {
    }

    public Builder initialize(ActivityComponent presenter) {
      this.presenter = Preconditions.checkNotNull(presenter);
      return this;
    }

    public TrpgQuestionActivityInjector build() {
      // The ItemBuilder is checked before the parent, so when neither is set the message names
      // ItemBuilder.
      if (itemBuilder == null) {
        throw new IllegalStateException(ItemBuilder.class.getCanonicalName() + " must be set");
      }
      if (presenter == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new TrpgQuestionComponent(this);
    }

    /**
     * Later calls overwrite the stored ItemBuilder; null fails right away with a
     * NullPointerException instead of at build.
     */
    public Builder module(ItemBuilder module) {
      this.itemBuilder = Preconditions.checkNotNull(module);
      return this;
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
