/*
 * Injects a MyHonorActivity with a UserTagListView built by ItemFactory from an ItemModule and the
 * ApiService of a parent ActivityComponent. Callers get a Builder from builder(), set both inputs
 * and call build, which throws IllegalStateException when either is missing. inject then hands the
 * cached UserTagListView to MyHonorActivityFieldSetter.setTagListener. Because DoubleCheck wraps
 * the factory, the instance is created on the first inject and reused after that.
 */
package com.telvedex.mindlib.di.account;

import com.telvedex.mindlib.activity.account.MyHonorActivity;
import com.telvedex.mindlib.activity.account.MyHonorActivityFieldSetter;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.di.component.ActivityComponent;
import com.telvedex.mindlib.di.factory.ItemFactory;
import com.telvedex.mindlib.di.factory.ItemModule;
import com.telvedex.mindlib.presenter.contract.UserTagListView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyHonorComponentImpl implements MyHonorInjector {
  private AppComponentProvider appComponentProvider;

  private Provider<UserTagListView> presenterProvider;

  private MyHonorComponentImpl(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Order matters: the ApiService provider assigned on the line above is passed into this
    // factory, so it must exist first.
    this.appComponentProvider = new AppComponentProvider(builder.appComponent);
    this.presenterProvider = DoubleCheck.provider(ItemFactory.create(builder.module, appComponentProvider));
  }

  private MyHonorActivity injectActivity(MyHonorActivity instance) {
    MyHonorActivityFieldSetter.setTagListener(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(MyHonorActivity activity) {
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
      // Delegates on each get, and a null from getRepository raises NullPointerException with this
      // message.
      return Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private ItemModule module;

    private ActivityComponent appComponent;

    private Builder() {
    }

    /**
     * A null fails here at once with NullPointerException; calling the setter again replaces the
     * earlier module.
     */
    public Builder setModule(ItemModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(ActivityComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MyHonorInjector build() {
      if (module == null) {
        throw new IllegalStateException(ItemModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new MyHonorComponentImpl(this);
    }
  }
}
