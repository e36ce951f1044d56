/*
 * Wires a ManageUserActivity with a UserListView built from a ClientModule and the ApiService
 * exposed by the parent ActivityComponent. Callers go through newBuilder, supply both the module
 * and the parent component, then call build. The constructor creates the providers once, and each
 * inject call takes the view from the cached provider and hands it to ManageUserFieldSetter.
 */
package com.telvedex.mindlib.component.manager;

import com.telvedex.mindlib.activity.manager.ManageUserActivity;
import com.telvedex.mindlib.activity.manager.ManageUserFieldSetter;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.di.component.ActivityComponent;
import com.telvedex.mindlib.inject.factory.ClientFactory;
import com.telvedex.mindlib.inject.factory.ClientModule;
import com.telvedex.mindlib.view.user.UserListView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ManageUserComponent implements ManageUserInjector {
  private ParentComponentProvider parentComponentProvider;

  /**
   * DoubleCheck caches the first result, so the first get() creates the view and every later get()
   * on this component returns that same instance; two activities injected through one component
   * share one UserListView.
   */
  private Provider<UserListView> userInjectorProvider;

  private ManageUserComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The parent provider has to exist before the factory is created, because the factory receives
    // it as its ApiService source.
    this.parentComponentProvider = new ParentComponentProvider(builder.activityComponent);
    this.userInjectorProvider =
        DoubleCheck.provider(
            ClientFactory.create(builder.clientModule, parentComponentProvider));
  }

  private ManageUserActivity injectActivity(ManageUserActivity instance) {
    ManageUserFieldSetter.setUserListener(instance, userInjectorProvider.get());
    return instance;
  }

  @Override
  public void inject(ManageUserActivity activity) {
    injectActivity(activity);
  }

  public static final class Builder {
    private ClientModule clientModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder setClientModule(ClientModule clientModule) {
      this.clientModule = Preconditions.checkNotNull(clientModule);
      return this;
    }

    public Builder initialize(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public ManageUserInjector build() {
      // Both setters already throw NullPointerException on null, so these checks only catch a
      // setter that was never called.
      if (clientModule == null) {
        throw new IllegalStateException(ClientModule.class.getCanonicalName() + " must be set");
      }
      if (activityComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new ManageUserComponent(this);
    }
  }

  private static class ParentComponentProvider implements Provider<ApiService> {
    private final ActivityComponent component;

    ParentComponentProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public ApiService get() {
      // Asks the parent component on every call; a null repository fails here with
      // NullPointerException rather than reaching ClientFactory.
      return Preconditions.checkNotNull(component.getRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
