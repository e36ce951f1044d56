/*
 * Injects a MyDrawingActivity with a DrawingListView built by ItemBinderFactory from an ItemBinder
 * and the parent ActivityComponent's ApiService. Builder setters reject null and build rejects
 * missing inputs. The private constructor only runs after both checks pass, so initialize can read
 * the builder fields without null tests. The DoubleCheck wrapper makes the DrawingListView a
 * single, lazily created instance per component.
 */
package com.telvedex.mindlib.di.account;

import com.telvedex.mindlib.activity.account.MyDrawingActivity;
import com.telvedex.mindlib.activity.account.MyDrawingActivityInjector;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.di.component.ActivityComponent;
import com.telvedex.mindlib.di.factory.ItemBinder;
import com.telvedex.mindlib.di.factory.ItemBinderFactory;
import com.telvedex.mindlib.presenter.contract.DrawingListView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyDrawingComponentImpl implements MyDrawingInjector {
  private AppComponentProvider appComponentProvider;

  private Provider<DrawingListView> presenterProvider;

  private MyDrawingComponentImpl(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponentProvider = new AppComponentProvider(builder.appComponent);
    // DoubleCheck turns the factory into a cached provider: the first get builds the
    // DrawingListView and every later get on this component returns it.
    this.presenterProvider = DoubleCheck.provider(ItemBinderFactory.create(builder.module, appComponentProvider));
  }

  private MyDrawingActivity injectActivity(MyDrawingActivity instance) {
    // This runs on every inject call, but only the first one triggers creation.
    MyDrawingActivityInjector.injectHandler(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(MyDrawingActivity activity) {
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
      // Throws NullPointerException with this message whenever the parent component returns null.
      return Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private ItemBinder module;

    private ActivityComponent appComponent;

    private Builder() {
    }

    public Builder setModule(ItemBinder module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(ActivityComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Each call returns a new MyDrawingComponentImpl with fresh providers, so caching does not
     * carry across built components.
     */
    public MyDrawingInjector build() {
      if (module == null) {
        throw new IllegalStateException(ItemBinder.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new MyDrawingComponentImpl(this);
    }
  }
}
