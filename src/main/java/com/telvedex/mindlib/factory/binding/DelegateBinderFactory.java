package com.telvedex.mindlib.factory.binding;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.ui.articlecollect.ArticleCollectView;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies an ArticleCollectView through the Provider interface by reading an ApiService from its
 * provider on every get and passing it to DelegateBinder.bind.
 */
public final class DelegateBinderFactory implements Provider {
    private final DelegateBinder module;
    private final Provider<ApiService> provider;

    public DelegateBinderFactory(DelegateBinder module, Provider<ApiService> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DelegateBinderFactory create(DelegateBinder module, Provider<ApiService> provider) {
        return new DelegateBinderFactory(module, provider);
    }

    /**
     * The ApiService provider is read again on each call, so a new service may be supplied each
     * time.
     */
    public static ArticleCollectView provideInstance(DelegateBinder module, Provider<ApiService> provider) {
        return provideChecked(module, provider.get());
    }

    public static ArticleCollectView provideChecked(DelegateBinder module, ApiService apiService) {
        ArticleCollectView articleCollectView = module.bind(apiService);
        // A null result from bind is turned into a NullPointerException carrying this message, so
        // callers never receive null.
        Preconditions.checkNotNull(articleCollectView, "Cannot return null from a non-@Nullable @Provides method");
        return articleCollectView;
    }

    @Override
    public ArticleCollectView get() {
        return provideInstance(this.module, this.provider);
    }
}
