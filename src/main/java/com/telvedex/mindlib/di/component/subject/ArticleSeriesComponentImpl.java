/*
 * Wires ArticleSeriesActivity to a SeriesListView presenter. mindComponent and queryBinder collect
 * the parent component and a QueryBinder, and build rejects either one missing. initialize wraps
 * the parent's ApiService in a provider, which QueryBinderProvider combines with the binder into a
 * cached SeriesListView. inject passes that cached view into the activity through
 * ArticleSeriesActivityInjector, so every activity injected by one component gets the same
 * presenter.
 */
package com.telvedex.mindlib.di.component.subject;

import com.telvedex.mindlib.activity.subject.ArticleSeriesActivity;
import com.telvedex.mindlib.activity.subject.ArticleSeriesActivityInjector;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.di.component.ActivityComponent;
import com.telvedex.mindlib.provider.query.QueryBinder;
import com.telvedex.mindlib.provider.query.QueryBinderProvider;
import com.telvedex.mindlib.view.series.SeriesListView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ArticleSeriesComponentImpl implements ArticleSeriesComponent {
    /**
     * Must be created before presenterProvider, which receives it as a dependency.
     */
    private ArticleSeriesParentProvider parentProviderField;

    private Provider<SeriesListView> presenterProvider;

    private ArticleSeriesComponentImpl(Builder builder) {
        initialize(builder);

    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.parentProviderField = new ArticleSeriesParentProvider(builder.parentComponent);
        // The provided instance is created once and cached for this component
        this.presenterProvider = DoubleCheck.provider(QueryBinderProvider.create(builder.dependencies, parentProviderField));
    }

    private ArticleSeriesActivity injectArticleSeriesActivity(ArticleSeriesActivity instance) {
        // Only the first get creates the view; later calls, from this or another activity, reuse
        // it.
        ArticleSeriesActivityInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void inject(ArticleSeriesActivity activity) {
        injectArticleSeriesActivity(activity);
    }

    // Exposes the parent component's ApiService as a provider
    private static class ArticleSeriesParentProvider implements Provider<ApiService> {
        private final ActivityComponent component;

        ArticleSeriesParentProvider(ActivityComponent component) {
            this.component = component;
        }

        /**
         * Reads getRepository from the parent on each call, so the parent is consulted lazily; a
         * null result throws NullPointerException carrying the message below.
         */
        @Override
        public ApiService get() {
            return Preconditions.checkNotNull(this.component.getRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {
        private QueryBinder dependencies;

        private ActivityComponent parentComponent;

        private Builder() {
        }

        public Builder mindComponent(ActivityComponent component) {
            this.parentComponent = Preconditions.checkNotNull(component);
            return this;
        }

        public Builder queryBinder(QueryBinder dependencies) {
            // Throws NullPointerException on null; a second call replaces the earlier binder.
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        /**
         * Both setters throw on null, so these checks only detect a setter never called; if both
         * are missing, the QueryBinder message wins because it is checked first.
         */
        public ArticleSeriesComponent build() {
            if (dependencies == null) {
                throw new IllegalStateException(QueryBinder.class.getCanonicalName() + " must be set");
            }
            if (parentComponent == null) {
                throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
            }
            return new ArticleSeriesComponentImpl(this);
        }
    }
}
