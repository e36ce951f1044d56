/*
 * Supplies AllSubjectActivity with a TagView that TagViewProvider builds from a ServiceFactory
 * plus two dependencies read from a parent ActivityComponent. Both must be set on the Builder, or
 * build throws. initialize adapts the parent's getArticleCommentInjector and getRepository getters
 * into null-checking Providers and caches the resulting TagView with DoubleCheck. Every inject
 * call passes that one TagView to AllSubjectInjector.injectPresenter.
 */
package com.telvedex.mindlib.di.component;

import com.telvedex.mindlib.activity.AllSubjectActivity;
import com.telvedex.mindlib.activity.AllSubjectInjector;
import com.telvedex.mindlib.api.ApiMarker2;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.di.app.ServiceFactory;
import com.telvedex.mindlib.di.app.TagViewProvider;
import com.telvedex.mindlib.inject.provider.TagView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AllSubjectActivityComponent implements AllSubjectActivityInjector {
  /**
   * Provider for the parent's getArticleCommentInjector (ApiMarker2); TagViewProvider's second
   * argument.
   */
  private ArticleCommentInjectorProvider articleCommentInjector;

  /**
   * Provider for the parent's getRepository (ApiService); TagViewProvider's third argument.
   */
  private RepositoryProvider repository;

  /**
   * Built lazily on the first get and then reused for every injected activity.
   */
  private Provider<TagView> injectorProvider;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The adapters only hold the parent reference, so no parent getter runs until the TagView is
   * first requested.
   */
  private void initialize(final Builder builder) {
    this.articleCommentInjector = new ArticleCommentInjectorProvider(builder.repositoryModule);
    this.repository = new RepositoryProvider(builder.repositoryModule);
    this.injectorProvider = DoubleCheck.provider(TagViewProvider.create(builder.module, articleCommentInjector, repository));
  }

  @Override
  public void inject(AllSubjectActivity context) {
    injectActivity(context);
  }

  /**
   * The first call triggers construction of the TagView. A null returned by a parent getter read
   * at that point fails in the adapter check.
   */
  private AllSubjectActivity injectActivity(AllSubjectActivity instance) {
    AllSubjectInjector.injectPresenter(instance, injectorProvider.get());
    return instance;
  }

  private AllSubjectActivityComponent(Builder builder) {

    initialize(builder);
  }

  public static final class Builder {
    private ServiceFactory module;

    private ActivityComponent repositoryModule;

    private Builder() {
    }

    /**
     * Rejects null at once with NullPointerException.
     */
    public Builder setModule(ServiceFactory module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setRepositoryModule(ActivityComponent repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    /**
     * The checks run in declared order. With nothing set, the exception names ServiceFactory
     * first.
     */
    public AllSubjectActivityInjector build() {
      if (module == null) {
        throw new IllegalStateException(ServiceFactory.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new AllSubjectActivityComponent(this);
    }
  }

  /**
   * Each get re-reads the parent, so caching of the ApiMarker2 itself is left to the parent
   * component.
   */
  private static class ArticleCommentInjectorProvider implements Provider<ApiMarker2> {
    private final ActivityComponent component;

    ArticleCommentInjectorProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public ApiMarker2 get() {
      ApiMarker2 instance = component.getArticleCommentInjector();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Same adapter pattern for ApiService, with the same null rejection.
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
