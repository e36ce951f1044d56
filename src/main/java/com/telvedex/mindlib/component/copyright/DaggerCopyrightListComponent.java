package com.telvedex.mindlib.component.copyright;

import com.telvedex.mindlib.activity.copyright.CopyrightListActivity;
import com.telvedex.mindlib.activity.copyright.CopyrightListPresenterInjector;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.di.component.ActivityComponent;
import com.telvedex.mindlib.factory.cache.CacheBinder;
import com.telvedex.mindlib.factory.cache.CacheBinderFactory;
import com.telvedex.mindlib.view.copyright.CopyrightView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCopyrightListComponent implements CopyrightListComponent {
  /**
   * Memoized through DoubleCheck: injecting two activities with the same component instance gives
   * both the same presenter object.
   */
  private Provider<CopyrightView> presenterProvider;

  private CopyrightComponentProvider componentProvider;

  private DaggerCopyrightListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Must be created first, because the presenter factory below takes it as its ApiService
    // source.
    this.componentProvider = new CopyrightComponentProvider(builder.appComponent);
    this.presenterProvider =
        DoubleCheck.provider(
            CacheBinderFactory.create(builder.copyrightListModule, componentProvider));
  }

  @Override
  public void inject(CopyrightListActivity copyrightListActivity) {
    injectCopyrightListActivity(copyrightListActivity);
  }

  private CopyrightListActivity injectCopyrightListActivity(CopyrightListActivity instance) {
    // The first call here creates the presenter, and later calls on this component return the
    // cached one.
    CopyrightListPresenterInjector.setListPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private CacheBinder copyrightListModule;

    private ActivityComponent appComponent;

    private Builder() {}

    /**
     * Fails fast with an IllegalStateException that names the first missing dependency, checking
     * the module before the ActivityComponent.
     */
    public CopyrightListComponent build() {
      if (copyrightListModule == null) {
        throw new IllegalStateException(CacheBinder.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCopyrightListComponent(this);
    }

    public Builder setCopyrightListModule(CacheBinder copyrightListModule) {
      // A null argument is rejected here with a NullPointerException, so build() only finds null
      // when this setter was never called.
      this.copyrightListModule = Preconditions.checkNotNull(copyrightListModule);
      return this;
    }

    public Builder setAppComponent(ActivityComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class CopyrightComponentProvider implements Provider<ApiService> {
    private final ActivityComponent component;

    CopyrightComponentProvider(ActivityComponent component) {
      this.component = component;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public ApiService get() {
      // Read from the ActivityComponent on every get(), and a null result raises a
      // NullPointerException on the next line.
      ApiService apiService = component.getRepository();
      Preconditions.checkNotNull(apiService, "Cannot return null from a non-@Nullable component method");
      return apiService;
    }
  }
}
