/*
 * Wires a presenter of type ArticleCollectView into AllArticleCollectActivity. A caller sets both
 * the DelegateBinder module and the ActivityComponent on the Builder, then calls build. The
 * private constructor runs initialize, which wraps the component's repository in a Provider and
 * hands it, with the module, to DelegateBinderFactory. DoubleCheck memoizes the result, so every
 * inject call on one component instance receives the same presenter.
 */
package com.telvedex.mindlib.articlecollect.di;

import com.telvedex.mindlib.activity.articlecollect.AllArticleCollectActivity;
import com.telvedex.mindlib.activity.articlecollect.AllArticleCollectActivityInjector;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.di.component.ActivityComponent;
import com.telvedex.mindlib.factory.binding.DelegateBinder;
import com.telvedex.mindlib.factory.binding.DelegateBinderFactory;
import com.telvedex.mindlib.ui.articlecollect.ArticleCollectView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Injects {@link AllArticleCollectActivity}; needs a {@link DelegateBinder} and an {@link ActivityComponent}.
 */
public final class DaggerAllArticleCollectComponent implements AllArticleCollectInjector {

    /**
     * Calls component.getRepository on every get instead of caching the value; caching happens one
     * level up, in presenterProvider.
     */
    private AllArticleCollectProvider collectProvider;
    private Provider<ArticleCollectView> presenterProvider;


    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.collectProvider = new AllArticleCollectProvider(builder.component);
        // DoubleCheck lets the factory run only once, so injecting two activities through this
        // component hands both the same presenter object.
        this.presenterProvider = DoubleCheck.provider(DelegateBinderFactory.create(builder.module, collectProvider));
    }

    private AllArticleCollectActivity injectActivity(AllArticleCollectActivity instance) {
        AllArticleCollectActivityInjector.setPresenter(instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void inject(AllArticleCollectActivity target) {
        injectActivity(target);
    }

    public static final class Builder {

        private DelegateBinder module;
        private ActivityComponent component;

        private Builder() {
        }

        public Builder setModule(DelegateBinder module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setComponent(ActivityComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * The module is checked before the component, so when neither is set the exception names
         * DelegateBinder.
         */
        public AllArticleCollectInjector build() {
            if (module == null) {
                throw new IllegalStateException(DelegateBinder.class.getCanonicalName() + " must be set");
            }
            if (component == null) {
                throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerAllArticleCollectComponent(this);
        }
    }

    private DaggerAllArticleCollectComponent(Builder builder) {
        initialize(builder);
    }

    private static class AllArticleCollectProvider implements Provider<ApiService> {

        private final ActivityComponent component;

        AllArticleCollectProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public ApiService get() {
            // A null repository fails here with a NullPointerException instead of reaching the
            // factory.
            return Preconditions.checkNotNull(component.getRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
