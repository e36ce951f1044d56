/*
 * Injects a memoized ArticleScoreListView into an ArticleScoreActivity. The Builder takes an
 * IndexBinder module and an ActivityComponent. initialize wraps three lookups on that component as
 * providers: the article comment injector, the repository and the article injector. It passes
 * them, with the module, to IndexBinderProvider, and DoubleCheck caches the result. injectMembers
 * fetches that single presenter and hands it to the activity through ArticleScoreActivityInjector.
 */
package com.telvedex.mindlib.article.injection;

import com.telvedex.mindlib.activity.article.ArticleScoreActivity;
import com.telvedex.mindlib.activity.article.ArticleScoreActivityInjector;
import com.telvedex.mindlib.api.ApiMarker;
import com.telvedex.mindlib.api.ApiMarker2;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.di.component.ActivityComponent;
import com.telvedex.mindlib.di.app.record.IndexBinder;
import com.telvedex.mindlib.di.app.record.IndexBinderProvider;
import com.telvedex.mindlib.presenter.contract.detail.ArticleScoreListView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ArticleScoreComponent implements ArticleScoreInjector {
  /**
   * Each of the three adapter fields wraps the same ActivityComponent and calls one getter on it
   * per get().
   */
  private SelfProvider selfProvider;

  private DependencyProvider dependencyProvider;

  /**
   * This supplies ApiMarker by calling getArticleInjector each time, and it is not scoped, unlike
   * presenterProvider.
   */
  private PresenterProvider presenterFactory;

  private Provider<ArticleScoreListView> presenterProvider;

  private ArticleScoreComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // All three adapters must be assigned before the next statement, since
    // IndexBinderProvider.create receives them as arguments, and moving these lines below it would
    // pass nulls.
    this.selfProvider = new SelfProvider(builder.dependency);
    this.dependencyProvider = new DependencyProvider(builder.dependency);
    this.presenterFactory = new PresenterProvider(builder.dependency);
    // Scoped: the presenter is created once per component
    this.presenterProvider =
        DoubleCheck.provider(
            IndexBinderProvider.create(builder.module, selfProvider, dependencyProvider,
                presenterFactory));
  }

  private ArticleScoreActivity injectActivity(ArticleScoreActivity instance) {
    // The first injection creates the presenter, and a second activity injected through the same
    // component gets that same presenter.
    ArticleScoreActivityInjector.injectHandler(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void injectMembers(ArticleScoreActivity activity) {
    injectActivity(activity);
  }

  public static final class Builder {
    private IndexBinder module;

    private ActivityComponent dependency;

    private Builder() {
    }

    public Builder setDependency(ActivityComponent dependency) {
      this.dependency = Preconditions.checkNotNull(dependency);
      return this;
    }

    public Builder setModule(IndexBinder module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public ArticleScoreInjector build() {
      // Because the checks run in this order, when neither value is set the message names
      // IndexBinder.
      if (module == null) {
        throw new IllegalStateException(IndexBinder.class.getCanonicalName() + " must be set");
      }
      if (dependency == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new ArticleScoreComponent(this);
    }
  }

  private static class PresenterProvider implements Provider<ApiMarker> {
    private final ActivityComponent dependency;

    PresenterProvider(ActivityComponent dependency) {
      this.dependency = dependency;
    }

    @Override
    public ApiMarker get() {
      // A null from getArticleInjector surfaces here as a NullPointerException with this message.
      return Preconditions.checkNotNull(dependency.getArticleInjector(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DependencyProvider implements Provider<ApiService> {
    private final ActivityComponent dependency;

    DependencyProvider(ActivityComponent dependency) {
      this.dependency = dependency;
    }

    @Override
    public ApiService get() {
      return Preconditions.checkNotNull(dependency.getRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SelfProvider implements Provider<ApiMarker2> {
    private final ActivityComponent dependency;

    SelfProvider(ActivityComponent dependency) {
      this.dependency = dependency;
    }

    @Override
    public ApiMarker2 get() {
      // The same null guard applies to getArticleCommentInjector, and the check runs on every
      // get(), not once.
      return Preconditions.checkNotNull(dependency.getArticleCommentInjector(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
