/*
 * Produces the TrpgOccupationView injected into a TrpgOccupationActivity. The Builder needs a
 * CountedItemBuilder and a parent ActivityComponent. initialize wraps the parent's repository in a
 * provider and gives it, with the CountedItemBuilder, to CountedItemFactory. The view is created
 * lazily on first inject and then reused for every later injection through this component
 * instance.
 */
package com.telvedex.mindlib.di.trpg;

import com.telvedex.mindlib.activity.trpg.TrpgOccupationActivity;
import com.telvedex.mindlib.activity.trpg.TrpgOccupationActivity_MembersInjector;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.di.component.ActivityComponent;
import com.telvedex.mindlib.binding.factory.CountedItemBuilder;
import com.telvedex.mindlib.binding.factory.CountedItemFactory;
import com.telvedex.mindlib.view.trpg.TrpgOccupationView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrpgOccupationComponent implements TrpgOccupationActivityInjector {
  private ServiceProvider presenterProvider;

  /**
   * Behind DoubleCheck, so the occupation view is constructed only on the first get() and shared
   * afterwards within this component.
   */
  private Provider<TrpgOccupationView> activityProvider;

  private TrpgOccupationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private void initialize(final Builder builder) {
    this.presenterProvider = new ServiceProvider(builder.presenter);
    // The repository wrapper must already be assigned, since the factory is given the Provider
    // object rather than a fetched ApiService.
    this.activityProvider = DoubleCheck.provider(CountedItemFactory.create(builder.countedItemBuilder, presenterProvider));
  }

  private TrpgOccupationActivity injectActivity(TrpgOccupationActivity instance) {
    // The first call here triggers creation of the view; repeated injections receive the same
    // instance.
    TrpgOccupationActivity_MembersInjector.setOccupationModel(instance, activityProvider.get());
    return instance;
  }

  @Override
  public void inject(TrpgOccupationActivity activity) {
    injectActivity(activity);
  }

  public static final class Builder {
    private CountedItemBuilder countedItemBuilder;

    private ActivityComponent presenter;

    private Builder() {
    }

    public Builder initialize(ActivityComponent presenter) {
      this.presenter = Preconditions.checkNotNull(presenter);
      return this;
    }

    public TrpgOccupationActivityInjector build() {
      // Runs before the parent check, so with both inputs missing the exception names
      // CountedItemBuilder.
      if (countedItemBuilder == null) {
        throw new IllegalStateException(CountedItemBuilder.class.getCanonicalName() + " must be set");
      }
      if (presenter == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new TrpgOccupationComponent(this);
    }

    public Builder module(CountedItemBuilder module) {
      this.countedItemBuilder = Preconditions.checkNotNull(module);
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
      // No value is cached here: each get() asks the parent again, and null becomes a
      // NullPointerException with this message.
      return Preconditions.checkNotNull(component.getRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
