/*
 * Injects a FollowActivity with three listeners: one SubjectListView built from a ParamModule and
 * two UserListView objects built from a Router. All three factories also receive the parent
 * ActivityComponent's ApiService through one shared AppComponentProvider. The Builder must receive
 * all three inputs before build succeeds. initialize then wraps each factory in DoubleCheck, so
 * each listener is created once per component on the first inject and reused afterwards. inject
 * reads the providers in a fixed order, starting with the subject listener.
 */
package com.telvedex.mindlib.di.account;

import com.telvedex.mindlib.activity.account.FollowActivity;
import com.telvedex.mindlib.activity.account.FollowActivityFieldSetter;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.di.component.ActivityComponent;
import com.telvedex.mindlib.di.factory.ListFactory;
import com.telvedex.mindlib.di.factory.ModuleBindingFactory;
import com.telvedex.mindlib.di.factory.ModuleFactory;
import com.telvedex.mindlib.di.factory.ParamModule;
import com.telvedex.mindlib.di.factory.Router;
import com.telvedex.mindlib.presenter.contract.SubjectListView;
import com.telvedex.mindlib.presenter.contract.UserListView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowComponentImpl implements FollowInjector {
  private AppComponentProvider appComponentProvider;

  private Provider<SubjectListView> presenterProvider;

  private Provider<UserListView> listProvider;

  private Provider<UserListView> otherListProvider;

  private FollowComponentImpl(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // One AppComponentProvider is shared by all three factories, so they all reach the same parent
    // component.
    this.appComponentProvider = new AppComponentProvider(builder.appComponent);
    this.presenterProvider = DoubleCheck.provider(ListFactory.create(builder.module, appComponentProvider));
    // Both UserListView providers take the Router, not the ParamModule, and they differ only by
    // factory; each DoubleCheck keeps its own cached instance for the user and other-user
    // listeners.
    this.listProvider = DoubleCheck.provider(ModuleFactory.create(builder.secondModule, appComponentProvider));
    this.otherListProvider = DoubleCheck.provider(ModuleBindingFactory.create(builder.secondModule, appComponentProvider));
  }

  private FollowActivity injectActivity(FollowActivity instance) {
    FollowActivityFieldSetter.setSubjectFollowListener(instance, presenterProvider.get());
    FollowActivityFieldSetter.setUserFollowListener(instance, listProvider.get());
    FollowActivityFieldSetter.setOtherUserFollowListener(instance, otherListProvider.get());
    return instance;
  }

  @Override
  public void inject(FollowActivity activity) {
    injectActivity(activity);
  }

  // Hands out the ApiService exposed by the parent component.
  private static class AppComponentProvider implements Provider<ApiService> {
    private final ActivityComponent appComponent;

    AppComponentProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiService get() {
      // This runs on every get, so the component's current repository is returned, and a null
      // fails with NullPointerException carrying this message.
      return Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private ParamModule module;

    private Router secondModule;

    private ActivityComponent appComponent;

    private Builder() {
    }

    public Builder setModule(ParamModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setSecondModule(Router secondModule) {
      this.secondModule = Preconditions.checkNotNull(secondModule);
      return this;
    }

    public Builder setAppComponent(ActivityComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Checks run in declaration order, so with nothing set the error names ParamModule first; a
     * null passed to a setter fails earlier with NullPointerException.
     */
    public FollowInjector build() {
      if (module == null) {
        throw new IllegalStateException(ParamModule.class.getCanonicalName() + " must be set");
      }
      if (secondModule == null) {
        throw new IllegalStateException(Router.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new FollowComponentImpl(this);
    }
  }
}
