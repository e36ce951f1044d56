/*
 * Supplies ArticleCommentActivity with a CommentView that PresenterProvider builds from a
 * PresenterFactory plus the parent ActivityComponent's getRepository and getArticleInjector
 * results. The Builder requires both the factory and the parent. initialize wraps the two getters
 * in null-rejecting Providers and caches the CommentView with DoubleCheck. Each inject passes that
 * single CommentView to ArticleCommentInjector.injectPresenter.
 */
package com.telvedex.mindlib.di.component;

import com.telvedex.mindlib.activity.ArticleCommentActivity;
import com.telvedex.mindlib.activity.ArticleCommentInjector;
import com.telvedex.mindlib.api.ApiMarker;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.di.app.PresenterFactory;
import com.telvedex.mindlib.di.app.PresenterProvider;
import com.telvedex.mindlib.inject.provider.CommentView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ArticleCommentActivityComponent implements ArticleCommentActivityInjector {
  /**
   * Provider for the parent's getRepository (ApiService); PresenterProvider's second argument.
   */
  private RepositoryProvider repository;

  /**
   * Provider for the parent's getArticleInjector (ApiMarker); PresenterProvider's third argument.
   */
  private ArticleInjectorProvider articleInjector;

  /**
   * Built on first get and reused, so all activities injected by this component share one
   * CommentView.
   */
  private Provider<CommentView> injectorProvider;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The adapters are created first because PresenterProvider.create takes them. DoubleCheck
   * postpones any parent access until the first inject.
   */
  private void initialize(final Builder builder) {
    this.repository = new RepositoryProvider(builder.repositoryModule);
    this.articleInjector = new ArticleInjectorProvider(builder.repositoryModule);
    this.injectorProvider = DoubleCheck.provider(PresenterProvider.create(builder.component, repository, articleInjector));
  }

  @Override
  public void inject(ArticleCommentActivity context) {
    injectActivity(context);
  }

  /**
   * The first call builds the CommentView, and a null from a parent getter read then fails in an
   * adapter check.
   */
  private ArticleCommentActivity injectActivity(ArticleCommentActivity instance) {
    ArticleCommentInjector.injectPresenter(instance, injectorProvider.get());
    return instance;
  }

  private ArticleCommentActivityComponent(Builder builder) {

    initialize(builder);
  }

  public static final class Builder {
    /**
     * Set only through setArticleCommentModule; build rejects a component without it.
     */
    private PresenterFactory component;

    private ActivityComponent repositoryModule;

    private Builder() {
    }

    public Builder setRepositoryModule(ActivityComponent repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    /**
     * Stores into the field component. A null argument throws NullPointerException immediately.
     */
    public Builder setArticleCommentModule(PresenterFactory articleCommentModule) {
      this.component = Preconditions.checkNotNull(articleCommentModule);
      return this;
    }

    /**
     * The factory is checked before the parent. With neither set, the message names
     * PresenterFactory.
     */
    public ArticleCommentActivityInjector build() {
      if (component == null) {
        throw new IllegalStateException(PresenterFactory.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new ArticleCommentActivityComponent(this);
    }
  }

  /**
   * Adapts getArticleInjector to Provider. Each get asks the parent again, relying on the parent
   * for instance reuse.
   */
  private static class ArticleInjectorProvider implements Provider<ApiMarker> {
    private final ActivityComponent component;

    ArticleInjectorProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public ApiMarker get() {
      ApiMarker instance = component.getArticleInjector();
      // Turns a null from the parent into NullPointerException here rather than passing it to
      // PresenterProvider.
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Same adapter pattern for getRepository, with the same null rejection.
   */
  private static class RepositoryProvider implements Provider<ApiService> {
    private final ActivityComponent component;

    RepositoryProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public ApiService get() {
      ApiService instance = component.getRepository();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }
}
