/*
 * Supplies an ArticleActivity with its SettingsView presenter. A Builder takes a ViewModelFactory
 * module and an ActivityComponent dependency, and build checks that both are set before calling
 * the private constructor. That constructor's initialize wraps two lookups on the dependency, an
 * ApiService and an ApiMarker, as providers and passes them with the module to
 * NetworkClientFactory.create. DoubleCheck caches the result, and each inject call hands that
 * cached presenter to ArticleInjector.injectPresenter.
 */
package com.telvedex.mindlib.di.component;

import com.telvedex.mindlib.activity.ArticleActivity;
import com.telvedex.mindlib.activity.ArticleInjector;
import com.telvedex.mindlib.api.ApiMarker;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.di.app.NetworkClientFactory;
import com.telvedex.mindlib.di.app.ViewModelFactory;
import com.telvedex.mindlib.inject.provider.SettingsView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ArticleComponent implements ArticleActivityInjector {
    private ServiceProvider servicePresenter;
    private ModelProvider modelProvider;
    /**
     * DoubleCheck builds the presenter on the first get and returns that same instance afterwards,
     * so every activity injected through one component shares it; a new component gives a new
     * presenter.
     */
    private Provider<SettingsView> presenterProvider;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Runs only from the private constructor, after build has already rejected a missing module or
     * dependency. Constructing the two wrappers only stores the dependency and looks nothing up on
     * it.
     */
    private void initialize(final Builder builder) {
        this.servicePresenter = new ServiceProvider(builder.dependency);
        this.modelProvider = new ModelProvider(builder.dependency);
        this.presenterProvider = DoubleCheck.provider(
                NetworkClientFactory.create(builder.module, servicePresenter, modelProvider));
    }

    private ArticleActivity injectArticle(ArticleActivity instance) {
        ArticleInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void inject(ArticleActivity articleActivity) {
        injectArticle(articleActivity);
    }

    private ArticleComponent(Builder builder) {
        initialize(builder);
    }


    /**
     * Each setter throws NullPointerException at once when given null, and calling it again
     * replaces the earlier value. build checks the module before the dependency and names the
     * first missing type in an IllegalStateException.
     */
    public static final class Builder {
        private ViewModelFactory module;

        private ActivityComponent dependency;

        private Builder() {
        }

        public Builder dependency(ActivityComponent component) {
            this.dependency = Preconditions.checkNotNull(component);
            return this;
        }

        public Builder module(ViewModelFactory viewModelFactory) {
            this.module = Preconditions.checkNotNull(viewModelFactory);
            return this;
        }

        public ArticleActivityInjector build() {
            if (module == null) {
                throw new IllegalStateException(ViewModelFactory.class.getCanonicalName() + " must be set");
            }
            if (dependency == null) {
                throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
            }
            return new ArticleComponent(this);
        }
    }

    /**
     * Asks the dependency again on every get instead of caching. A null from getArticleInjector
     * becomes a NullPointerException with the message shown.
     */
    private static class ModelProvider implements Provider<ApiMarker> {
        private final ActivityComponent dependency;

        ModelProvider(ActivityComponent dependency) {
            this.dependency = dependency;
        }

        @Override
        public ApiMarker get() {
            ApiMarker provided = dependency.getArticleInjector();
            return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ServiceProvider implements Provider<ApiService> {
        private final ActivityComponent dependency;

        ServiceProvider(ActivityComponent dependency) {
            this.dependency = dependency;
        }

        @Override
        public ApiService get() {
            ApiService provided = dependency.getRepository();
            return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
        }
    }
}
