/*
 * Gives a TrpgMyRoleCardActivity its TrpgRoleCardView. The Builder collects a TextItemBuilder and
 * a parent ActivityComponent. The parent is wrapped in a single ApiService provider, which
 * TextItemFactory pairs with the TextItemBuilder to produce the view. DoubleCheck caches that view
 * per component, and inject stores it on the activity.
 */
package com.telvedex.mindlib.di.trpg;

import com.telvedex.mindlib.activity.trpg.TrpgMyRoleCardActivity;
import com.telvedex.mindlib.activity.trpg.TrpgMyRoleCardActivity_MembersInjector;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.di.component.ActivityComponent;
import com.telvedex.mindlib.binding.factory.TextItemBuilder;
import com.telvedex.mindlib.binding.factory.TextItemFactory;
import com.telvedex.mindlib.view.trpg.TrpgRoleCardView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrpgMyRoleCardComponent implements TrpgMyRoleCardActivityInjector {
  private ServiceProvider presenterProvider;

  /**
   * Memoized by DoubleCheck: the first get() builds the role card view and later calls through
   * this component return it unchanged.
   */
  private Provider<TrpgRoleCardView> activityProvider;

  private TrpgMyRoleCardComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private void initialize(final Builder builder) {
    this.presenterProvider = new ServiceProvider(builder.presenter);
    // Only the repository wrapper is needed here; it must be created before this call because the
    // factory takes the provider itself.
    this.activityProvider = DoubleCheck.provider(TextItemFactory.create(builder.textItemBuilder, presenterProvider));
  }

  private TrpgMyRoleCardActivity injectActivity(TrpgMyRoleCardActivity instance) {
    TrpgMyRoleCardActivity_MembersInjector.setRoleCardModel(instance, activityProvider.get());
    return instance;
  }

  @Override
  public void inject(TrpgMyRoleCardActivity activity) {
    injectActivity(activity);
  }

  public static final class Builder {
    private TextItemBuilder textItemBuilder;

    private ActivityComponent presenter;

    private Builder() {
    }

    /**
     * Calling this again replaces the parent; null is refused immediately, so build can fail on
     * this input only when this method was never called.
     */
    public Builder initialize(ActivityComponent presenter) {
      this.presenter = Preconditions.checkNotNull(presenter);
      return this;
    }

    public TrpgMyRoleCardActivityInjector build() {
      // Checked ahead of the parent, so if both are unset the exception names TextItemBuilder.
      if (textItemBuilder == null) {
        throw new IllegalStateException(TextItemBuilder.class.getCanonicalName() + " must be set");
      }
      if (presenter == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new TrpgMyRoleCardComponent(this);
    }

    public Builder module(TextItemBuilder module) {
      this.textItemBuilder = Preconditions.checkNotNull(module);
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
      // Re-reads the parent on every call; a null from it is turned into a NullPointerException
      // with this message.
      return Preconditions.checkNotNull(component.getRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
