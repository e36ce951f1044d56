/*
 * A javax.inject Provider that builds an ArticleCommentView on each get. It pulls an ApiService
 * and an ApiMarker from its two providers and passes them to ContextBuilder.build. The result is
 * checked for null before it is returned. The static methods let callers run the same path without
 * creating a factory instance.
 */
package com.telvedex.mindlib.factory.binding;

import com.telvedex.mindlib.api.ApiMarker;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.ui.articlecollect.ArticleCommentView;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextBuilderFactory implements Provider {
    private final ContextBuilder module;
    private final Provider<ApiService> provider;
    private final Provider<ApiMarker> handler;

    public ContextBuilderFactory(ContextBuilder module, Provider<ApiService> provider,
                                 Provider<ApiMarker> apiMarker) {
        this.module = module;
        this.provider = provider;
        this.handler = apiMarker;
    }

    public static ContextBuilderFactory create(ContextBuilder module, Provider<ApiService> provider,
                                               Provider<ApiMarker> handler) {
        return new ContextBuilderFactory(module, provider, handler);
    }

    public static ArticleCommentView provideInstance(ContextBuilder module,
            Provider<ApiService> provider, Provider<ApiMarker> handler) {
        // The service provider is read before the marker provider, and each get on this factory
        // reads both again.
        return provideChecked(module, provider.get(), handler.get());
    }

    public static ArticleCommentView provideChecked(ContextBuilder module,
            ApiService apiService, ApiMarker apiMarker) {
        ArticleCommentView articleCommentView = module.build(apiService, apiMarker);
        // If build returns null, Dagger's checkNotNull throws a NullPointerException with this
        // message instead of passing null on.
        Preconditions.checkNotNull(articleCommentView, "Cannot return null from a non-@Nullable @Provides method");
        return articleCommentView;
    }

    @Override
    public ArticleCommentView get() {
        return provideInstance(this.module, this.provider, this.handler);
    }
}
