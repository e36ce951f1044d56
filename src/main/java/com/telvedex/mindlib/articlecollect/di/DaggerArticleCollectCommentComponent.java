/*
 * Wires a presenter of type ArticleCommentView into ArticleCollectCommentActivity. The Builder
 * needs a ContextBuilder module and an ActivityComponent, and build refuses to proceed if either
 * is missing; the constructor then runs initialize. Two thin providers read the repository and the
 * article injector from the component. ContextBuilderFactory combines them with the module, all
 * wrapped in DoubleCheck, so the presenter is built once per component and shared by every inject
 * call.
 */
package com.telvedex.mindlib.articlecollect.di;

import com.telvedex.mindlib.api.ApiMarker;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.activity.articlecollect.ArticleCollectCommentActivity;
import com.telvedex.mindlib.activity.articlecollect.ArticleCollectCommentActivityInjector;
import com.telvedex.mindlib.di.component.ActivityComponent;
import com.telvedex.mindlib.factory.binding.ContextBuilder;
import com.telvedex.mindlib.factory.binding.ContextBuilderFactory;
import com.telvedex.mindlib.ui.articlecollect.ArticleCommentView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerArticleCollectCommentComponent implements ArticleCollectCommentInjector {

    private CommentCollectProvider collectProvider;
    /**
     * Supplies the ApiMarker returned by getArticleInjector; the presenter itself comes from
     * articleCommentViewProvider.
     */
    private CommentPresenterProvider presenterProvider;
    private Provider<ArticleCommentView> articleCommentViewProvider;

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.collectProvider = new CommentCollectProvider(builder.component);
        this.presenterProvider = new CommentPresenterProvider(builder.component);
        // Both providers are created on the preceding lines because the factory captures them
        // here; DoubleCheck then caches the first ArticleCommentView it produces.
        this.articleCommentViewProvider = DoubleCheck.provider(ContextBuilderFactory.create(builder.module, collectProvider, presenterProvider));
    }


    private ArticleCollectCommentActivity injectActivity(ArticleCollectCommentActivity instance) {
        ArticleCollectCommentActivityInjector.setPresenter(instance, articleCommentViewProvider.get());
        return instance;
    }

    @Override
    public void inject(ArticleCollectCommentActivity target) {
        injectActivity(target);
    }

    public static final class Builder {

        private ContextBuilder module;
        private ActivityComponent component;

        private Builder() {

        }

        /**
         * checkNotNull rejects null on the spot with a NullPointerException, so build only has to
         * detect setters that were never called.
         */
        public Builder setComponent(ActivityComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        public Builder setModule(ContextBuilder module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public ArticleCollectCommentInjector build() {
            // The module is checked first, so when both are absent the message names
            // ContextBuilder.
            if (module == null)
                throw new IllegalStateException(ContextBuilder.class.getCanonicalName() + " must be set");
            if (this.component == null)
                throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
            return new DaggerArticleCollectCommentComponent(this);
        }

    }

    private DaggerArticleCollectCommentComponent(Builder builder) {
        initialize(builder);
    }


    private static class CommentPresenterProvider implements Provider<ApiMarker> {

        private final ActivityComponent component;

        CommentPresenterProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public ApiMarker get() {
            // Each get calls getArticleInjector anew; a null result raises a NullPointerException
            // carrying this message.
            return Preconditions.checkNotNull(component.getArticleInjector(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class CommentCollectProvider implements Provider<ApiService> {

        private final ActivityComponent component;

        CommentCollectProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public ApiService get() {
            // The same null rule as above, applied to getRepository.
            return Preconditions.checkNotNull(component.getRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

}
