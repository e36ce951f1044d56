/*
 * Builds the injection graph that gives a UserCenterActivity its TaskView. A Builder must receive
 * a ListBinder and an ActivityComponent before build(), which otherwise throws
 * IllegalStateException. The constructor wraps the ActivityComponent's repository in
 * ServiceProvider and passes both the binder and that provider to ListBindingFactory, memoized by
 * DoubleCheck. Each inject call passes the cached TaskView to UserCenterActivityInjector.
 */
package com.telvedex.mindlib.di.account;

import com.telvedex.mindlib.activity.account.UserCenterActivity;
import com.telvedex.mindlib.activity.account.UserCenterActivityInjector;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.di.factory.ListBinder;
import com.telvedex.mindlib.di.factory.ListBindingFactory;
import com.telvedex.mindlib.di.component.ActivityComponent;
import com.telvedex.mindlib.presenter.contract.TaskView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserCenterComponent implements UserCenterInjector {
  private ServiceProvider serviceProvider;

  private Provider<TaskView> userCenterProvider;

  private UserCenterComponent(Builder builder) {
    this.configure(builder);
  }

  public static Builder builder() {
    return new UserCenterComponent.Builder();
  }

  private void configure(Builder builder) {
    // ServiceProvider reads the repository only when its get is called, not while this constructor
    // runs.
    this.serviceProvider = new ServiceProvider(builder.activityComponent);
    // Wrapping in DoubleCheck means one TaskView per component instance, shared by every activity
    // injected through it.
    this.userCenterProvider = DoubleCheck.provider(ListBindingFactory.create(builder.listBinder, serviceProvider));
  }

  private UserCenterActivity injectActivity(UserCenterActivity instance) {
    UserCenterActivityInjector.injectHandler(instance, this.userCenterProvider.get());
    return instance;
  }

  @Override
  public void inject(UserCenterActivity activity) {
    injectActivity(activity);
  }

  private static class ServiceProvider implements Provider<ApiService> {
    private final ActivityComponent activityComponent;

    ServiceProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public ApiService get() {
      // A null repository fails here with a NullPointerException instead of being passed on as an
      // ApiService.
      return Preconditions.checkNotNull(activityComponent.getRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private ListBinder listBinder;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder setModule(ListBinder listBinder) {
      this.listBinder = Preconditions.checkNotNull(listBinder);
      return this;
    }

    public Builder setDependency(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming whichever required part is absent, checking the binder
     * first.
     */
    public UserCenterInjector build() {
      if (listBinder == null) {
        throw new IllegalStateException(ListBinder.class.getCanonicalName() + " must be set");
      }
      if (activityComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new UserCenterComponent(this);
    }
  }
}
