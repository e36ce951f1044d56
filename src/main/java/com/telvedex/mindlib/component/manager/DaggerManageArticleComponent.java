/*
 * Builds a dependency graph that gives a ManageArticleActivity two cached ArticleDetailView
 * objects, one for each fragment listener slot. A Builder takes a CacheModule and an
 * ActivityComponent, and both are required. initialize() feeds the same module and one shared
 * ApiMarker2 provider to CacheValidatorFactory and CacheLoaderFactory. Each factory is wrapped in
 * DoubleCheck, so every inject() on one component instance passes the same two objects.
 */
package com.telvedex.mindlib.component.manager;

import com.telvedex.mindlib.activity.manager.ManageArticleActivity;
import com.telvedex.mindlib.activity.manager.ManageArticleFieldSetter;
import com.telvedex.mindlib.api.ApiMarker2;
import com.telvedex.mindlib.di.component.ActivityComponent;
import com.telvedex.mindlib.inject.factory.CacheLoaderFactory;
import com.telvedex.mindlib.inject.factory.CacheModule;
import com.telvedex.mindlib.inject.factory.CacheValidatorFactory;
import com.telvedex.mindlib.view.user.ArticleDetailView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerManageArticleComponent implements ManageArticleComponent {
  private Provider<ArticleDetailView> presenterProvider;

  /**
   * Has the same view type as presenterProvider but comes from a different factory,
   * CacheLoaderFactory, and fills the second fragment slot.
   */
  private Provider<ArticleDetailView> managerProvider;

  private ManageArticleComponentProvider componentProvider;

  private DaggerManageArticleComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Created before both view providers, since each of their factories reads it.
    this.componentProvider = new ManageArticleComponentProvider(builder.appComponent);
    this.presenterProvider =
        DoubleCheck.provider(
            CacheValidatorFactory.create(builder.articleModule, componentProvider));
    this.managerProvider =
        DoubleCheck.provider(
            CacheLoaderFactory.create(builder.articleModule, componentProvider));
  }

  @Override
  public void inject(ManageArticleActivity manageArticleActivity) {
    injectManageArticleActivity(manageArticleActivity);
  }

  private ManageArticleActivity injectManageArticleActivity(ManageArticleActivity instance) {
    // The object built by the validator factory goes to fragment one, and the object built by the
    // loader factory goes to fragment two.
    ManageArticleFieldSetter.setFragmentOneListener(instance, presenterProvider.get());
    ManageArticleFieldSetter.setFragmentTwoListener(instance, managerProvider.get());
    return instance;
  }

  public static final class Builder {
    private CacheModule articleModule;

    private ActivityComponent appComponent;

    private Builder() {}

    /**
     * If neither dependency was set, only CacheModule is named, because it is checked first.
     */
    public ManageArticleComponent build() {
      if (articleModule == null) {
        throw new IllegalStateException(CacheModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerManageArticleComponent(this);
    }

    public Builder setArticleModule(CacheModule articleModule) {
      this.articleModule = Preconditions.checkNotNull(articleModule);
      return this;
    }

    /**
     * Only stores the ActivityComponent after a null check; the component's own initialize() runs
     * later, from build().
     */
    public Builder initialize(ActivityComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class ManageArticleComponentProvider implements Provider<ApiMarker2> {
    private final ActivityComponent component;

    ManageArticleComponentProvider(ActivityComponent component) {
      this.component = component;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public ApiMarker2 get() {
      // A null ApiMarker2 is rejected with a NullPointerException carrying the message below, so
      // callers of get() never receive null.
      ApiMarker2 apiMarker2 = component.getArticleCommentInjector();
      Preconditions.checkNotNull(apiMarker2, "Cannot return null from a non-@Nullable component method");
      return apiMarker2;
    }
  }
}
