/*
 * Builds a dependency graph that supplies an ArticleRankListActivity with one cached
 * ArticleListView presenter. The Builder requires a QueryModule and an ActivityComponent.
 * initialize() passes the module and an ApiService provider, which reads the ActivityComponent's
 * repository, to QueryProvider.create and wraps the result in DoubleCheck. inject() gives the
 * activity that presenter through ArticleRankListInjector and reuses it on every later inject()
 * with the same component.
 */
package com.telvedex.mindlib.component.ranklist;

import com.telvedex.mindlib.activity.ranklist.ArticleRankListActivity;
import com.telvedex.mindlib.activity.ranklist.ArticleRankListInjector;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.di.component.ActivityComponent;
import com.telvedex.mindlib.query.binding.QueryModule;
import com.telvedex.mindlib.query.binding.QueryProvider;
import com.telvedex.mindlib.view.help.ArticleListView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerArticleRankListComponent implements ArticleRankListComponent {
  private Provider<ArticleListView> presenterProvider;

  private ArticleRankComponentProvider componentProvider;

  private DaggerArticleRankListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Must exist before the presenter provider, which takes it as its ApiService source.
    this.componentProvider = new ArticleRankComponentProvider(builder.appComponent);
    this.presenterProvider =
        DoubleCheck.provider(QueryProvider.create(builder.articleRankModule, componentProvider));
  }

  @Override
  public void inject(ArticleRankListActivity articleRankListActivity) {
    injectArticleRankListActivity(articleRankListActivity);
  }

  private ArticleRankListActivity injectArticleRankListActivity(ArticleRankListActivity instance) {
    // The first injection creates the presenter, and later injections through this component
    // receive that same instance.
    ArticleRankListInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private QueryModule articleRankModule;

    private ActivityComponent appComponent;

    private Builder() {}

    /**
     * The module is checked before the ActivityComponent, and the first one left unset is named in
     * the IllegalStateException.
     */
    public ArticleRankListComponent build() {
      if (articleRankModule == null) {
        throw new IllegalStateException(QueryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerArticleRankListComponent(this);
    }

    public Builder setArticleRankModule(QueryModule articleRankModule) {
      // Null fails here with a NullPointerException rather than later in build().
      this.articleRankModule = Preconditions.checkNotNull(articleRankModule);
      return this;
    }

    public Builder setAppComponent(ActivityComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class ArticleRankComponentProvider implements Provider<ApiService> {
    private final ActivityComponent component;

    ArticleRankComponentProvider(ActivityComponent component) {
      this.component = component;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public ApiService get() {
      // Not cached at this level: each call asks the ActivityComponent again and rejects a null
      // result.
      ApiService apiService = component.getRepository();
      Preconditions.checkNotNull(apiService, "Cannot return null from a non-@Nullable component method");
      return apiService;
    }
  }
}
