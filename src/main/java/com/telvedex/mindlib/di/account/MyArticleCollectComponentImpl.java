/*
 * Injects a MyArticleCollectActivity with one ArticleCollectController built from a ServiceBinder
 * and the parent ActivityComponent's ApiService. The Builder gathers both inputs, and build
 * refuses to proceed without either. initialize wraps the factory in DoubleCheck, so the
 * controller is made on the first inject and the same object is handed to every later inject on
 * this component.
 */
package com.telvedex.mindlib.di.account;

import com.telvedex.mindlib.activity.account.MyArticleCollectActivity;
import com.telvedex.mindlib.activity.account.MyArticleCollectActivityInjector;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.di.component.ActivityComponent;
import com.telvedex.mindlib.di.factory.ServiceBinder;
import com.telvedex.mindlib.di.factory.ServiceBinderFactory;
import com.telvedex.mindlib.presenter.contract.ArticleCollectController;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyArticleCollectComponentImpl implements MyArticleCollectInjector {
  private AppComponentProvider appComponentProvider;

  private Provider<ArticleCollectController> presenterProvider;

  private MyArticleCollectComponentImpl(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // This must be created before the factory line below, which receives it as its ApiService
    // source.
    this.appComponentProvider = new AppComponentProvider(builder.appComponent);
    this.presenterProvider = DoubleCheck.provider(ServiceBinderFactory.create(builder.module, appComponentProvider));
  }

  private MyArticleCollectActivity injectActivity(MyArticleCollectActivity instance) {
    // The controller comes from the DoubleCheck cache, so two activities injected by one component
    // share one controller.
    MyArticleCollectActivityInjector.injectHandler(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(MyArticleCollectActivity activity) {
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
      // Nothing is cached here: each get asks the parent component again, and a null result fails
      // with NullPointerException.
      return Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private ServiceBinder module;

    private ActivityComponent appComponent;

    private Builder() {
    }

    public Builder setModule(ServiceBinder module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(ActivityComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * An unset field fails with IllegalStateException whose message is the missing type's
     * canonical name followed by "must be set", and the module is checked before the parent
     * component.
     */
    public MyArticleCollectInjector build() {
      if (module == null) {
        throw new IllegalStateException(ServiceBinder.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new MyArticleCollectComponentImpl(this);
    }
  }
}
