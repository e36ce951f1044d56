/*
 * Injects a memoized presenter into an ArticlePartnerActivity. The Builder collects a WriterBinder
 * module and an ActivityComponent. The constructor wraps the component's repository in a provider
 * and passes it, with the module, to WriterBinderProvider, whose output DoubleCheck caches.
 * injectMembers then hands that presenter to the activity through ArticlePartnerActivityInjector,
 * so every injection through one component receives the same instance.
 */
package com.telvedex.mindlib.article.injection;

import com.telvedex.mindlib.activity.article.ArticlePartnerActivity;
import com.telvedex.mindlib.activity.article.ArticlePartnerActivityInjector;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.di.component.ActivityComponent;
import com.telvedex.mindlib.di.app.record.WriterBinder;
import com.telvedex.mindlib.di.app.record.WriterBinderProvider;
import com.telvedex.mindlib.presenter.contract.detail.UserDetailListView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ArticlePartnerComponent implements ArticlePartnerInjector {
  /**
   * This adapter reads the repository from the parent component only when asked, not when the
   * component is constructed.
   */
  private DependencyProvider dependencyProvider;

  private Provider<UserDetailListView> presenterProvider;

  private ArticlePartnerComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // It must exist before the presenter provider is built, because that provider captures it as
    // its repository source.
    this.dependencyProvider = new DependencyProvider(builder.dependency);
    // Scoped: the presenter is created once per component
    this.presenterProvider =
        DoubleCheck.provider(
            WriterBinderProvider.create(builder.module, dependencyProvider));
  }

  private ArticlePartnerActivity injectActivity(ArticlePartnerActivity instance) {
    // The first get() builds the presenter through the module, and later calls on this component
    // return the cached instance.
    ArticlePartnerActivityInjector.injectHandler(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void injectMembers(ArticlePartnerActivity activity) {
    injectActivity(activity);
  }

  public static final class Builder {
    private WriterBinder module;

    private ActivityComponent dependency;

    private Builder() {
    }

    public Builder setDependency(ActivityComponent dependency) {
      this.dependency = Preconditions.checkNotNull(dependency);
      return this;
    }

    public Builder setModule(WriterBinder module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public ArticlePartnerInjector build() {
      // The setters already reject null, so these checks only catch a setter that was never
      // called.
      if (module == null) {
        throw new IllegalStateException(WriterBinder.class.getCanonicalName() + " must be set");
      }
      if (dependency == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new ArticlePartnerComponent(this);
    }
  }

  private static class DependencyProvider implements Provider<ApiService> {
    private final ActivityComponent dependency;

    DependencyProvider(ActivityComponent dependency) {
      this.dependency = dependency;
    }

    @Override
    public ApiService get() {
      // getRepository is called on every get(), and a null result fails here with
      // NullPointerException and this message instead of reaching the presenter.
      return Preconditions.checkNotNull(dependency.getRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
