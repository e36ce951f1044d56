/*
 * Injects a MyArticleActivity with two ArticleView objects built from a ServiceModule and the
 * ApiService of a parent ActivityComponent. A Builder collects both inputs and build checks them,
 * then the constructor passes one ApiService provider into two factories. Each factory is wrapped
 * by DoubleCheck, so it yields one cached instance per AppContext. inject pulls both instances and
 * hands them to MyArticleActivityInjector, and nothing is created before the first inject.
 */
package com.telvedex.mindlib.di.account;

import com.telvedex.mindlib.activity.account.MyArticleActivity;
import com.telvedex.mindlib.activity.account.MyArticleActivityInjector;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.di.component.ActivityComponent;
import com.telvedex.mindlib.di.factory.ServiceFactory;
import com.telvedex.mindlib.di.factory.ServiceInstanceFactory;
import com.telvedex.mindlib.di.factory.ServiceModule;
import com.telvedex.mindlib.presenter.contract.ArticleView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppContext implements MyArticleInjector {
  private AppComponentProvider appComponentProvider;

  private Provider<ArticleView> presenterProvider;

  private Provider<ArticleView> secondPresenterProvider;

  private AppContext(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponentProvider = new AppComponentProvider(builder.appComponent);
    // DoubleCheck memoizes the factory: the first get builds the ArticleView and every later get
    // on this AppContext returns that same object, so repeated inject calls share it.
    this.presenterProvider = DoubleCheck.provider(ServiceFactory.create(builder.module, appComponentProvider));
    this.secondPresenterProvider = DoubleCheck.provider(ServiceInstanceFactory.create(builder.module, appComponentProvider));
  }

  /**
   * Both providers are read here, so the first call on an AppContext creates both ArticleView
   * objects and later calls reuse them.
   */
  private MyArticleActivity injectActivity(MyArticleActivity instance) {
    MyArticleActivityInjector.injectSecondaryHandler(instance, presenterProvider.get());
    MyArticleActivityInjector.injectHandler(instance, secondPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(MyArticleActivity activity) {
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
      // The parent component is asked again on each get, and a null repository fails with
      // NullPointerException rather than reaching a factory.
      return Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private ServiceModule module;

    private ActivityComponent appComponent;

    private Builder() {
    }

    public Builder setModule(ServiceModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(ActivityComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Setters already reject null arguments, so these checks only catch setters that were never
     * called; for example builder().setModule(m).build() throws IllegalStateException naming
     * ActivityComponent.
     */
    public MyArticleInjector build() {
      if (module == null) {
        throw new IllegalStateException(ServiceModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new AppContext(this);
    }
  }
}
