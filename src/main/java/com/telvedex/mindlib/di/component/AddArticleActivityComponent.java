/*
 * Supplies AddArticleActivity with a SubjectView that ModelProvider builds from an ActivityFactory
 * and three dependencies read from a parent ActivityComponent. The Builder must receive both the
 * factory and the parent before build. initialize wraps each parent getter in a small Provider
 * that rejects null, then feeds those into ModelProvider behind a DoubleCheck cache. Each inject
 * call hands the activity that cached SubjectView through AddArticleInjector.injectPresenter, so
 * every activity injected by one component instance shares the same SubjectView.
 */
package com.telvedex.mindlib.di.component;

import com.telvedex.mindlib.activity.AddArticleActivity;
import com.telvedex.mindlib.activity.AddArticleInjector;
import com.telvedex.mindlib.api.ApiMarker2;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.api.BmobFileApi;
import com.telvedex.mindlib.di.app.ActivityFactory;
import com.telvedex.mindlib.di.app.ModelProvider;
import com.telvedex.mindlib.inject.provider.SubjectView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddArticleActivityComponent implements AddArticleActivityInjector {
  /**
   * Provider for the parent's getArticleCommentInjector (ApiMarker2); passed to ModelProvider as
   * its second argument.
   */
  private ArticleCommentInjectorProvider articleInjector;

  /**
   * Provider for the parent's getAllSubjectInjector (BmobFileApi); passed to ModelProvider as its
   * third argument.
   */
  private AllSubjectInjectorProvider repository;

  /**
   * Provider for the parent's getRepository (ApiService); passed to ModelProvider as its fourth
   * argument.
   */
  private RepositoryProvider articleCommentInjector;

  /**
   * The first get builds one SubjectView; every later get returns that same instance.
   */
  private Provider<SubjectView> injectorProvider;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The adapters must exist before ModelProvider.create because it takes them as arguments. They
   * only store the parent, and DoubleCheck defers building the SubjectView until the first inject.
   */
  private void initialize(final Builder builder) {
    this.articleInjector = new ArticleCommentInjectorProvider(builder.repositoryModule);
    this.repository = new AllSubjectInjectorProvider(builder.repositoryModule);
    this.articleCommentInjector = new RepositoryProvider(builder.repositoryModule);
    this.injectorProvider = DoubleCheck.provider(ModelProvider.create(builder.module, articleInjector, repository, articleCommentInjector));
  }

  @Override
  public void inject(AddArticleActivity context) {
    injectActivity(context);
  }

  /**
   * Each call reuses the cached SubjectView, so injecting two activities gives both the same
   * presenter object.
   */
  private AddArticleActivity injectActivity(AddArticleActivity instance) {
    AddArticleInjector.injectPresenter(instance, injectorProvider.get());
    return instance;
  }

  private AddArticleActivityComponent(Builder builder) {

    initialize(builder);
  }

  public static final class Builder {
    private ActivityFactory module;

    private ActivityComponent repositoryModule;

    private Builder() {
    }

    /**
     * A null argument fails here with NullPointerException, so build can see a null field only
     * when the setter was never called.
     */
    public Builder setModule(ActivityFactory module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setRepositoryModule(ActivityComponent repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    /**
     * Neither dependency has a default. For example, builder().setModule(f).build() throws
     * IllegalStateException naming ActivityComponent.
     */
    public AddArticleActivityInjector build() {
      if (module == null) {
        throw new IllegalStateException(ActivityFactory.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new AddArticleActivityComponent(this);
    }
  }

  /**
   * Adapts a parent getter to Provider so ModelProvider can accept it. Each get asks the parent
   * again, so whether repeated calls yield one instance depends on the parent.
   */
  private static class ArticleCommentInjectorProvider implements Provider<ApiMarker2> {
    private final ActivityComponent component;

    ArticleCommentInjectorProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public ApiMarker2 get() {
      ApiMarker2 instance = component.getArticleCommentInjector();
      // A null from the parent stops here as NullPointerException instead of reaching the
      // presenter.
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  private static class AllSubjectInjectorProvider implements Provider<BmobFileApi> {
    private final ActivityComponent component;

    AllSubjectInjectorProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public BmobFileApi get() {
      BmobFileApi instance = component.getAllSubjectInjector();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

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
