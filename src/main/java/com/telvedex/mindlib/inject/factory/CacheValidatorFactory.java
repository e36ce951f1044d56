/*
 * Works like CacheLoaderFactory but goes through CacheModule.secondaryLoader: get() takes an
 * ApiMarker2 from the stored provider and returns the view that method builds, rejecting null. The
 * static create and provide methods let callers build the factory or obtain a view without holding
 * a factory instance.
 */
package com.telvedex.mindlib.inject.factory;

import com.telvedex.mindlib.api.ApiMarker2;
import com.telvedex.mindlib.view.user.ArticleDetailView;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CacheValidatorFactory implements Provider {
    private final CacheModule module;
    private final Provider<ApiMarker2> provider;

    public CacheValidatorFactory(CacheModule module, Provider<ApiMarker2> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static CacheValidatorFactory create(CacheModule module, Provider<ApiMarker2> articleApiProvider) {
        return new CacheValidatorFactory(module, articleApiProvider);
    }

    public static ArticleDetailView provideFromProvider(CacheModule instance, Provider<ApiMarker2> articleApiProvider) {
        // ApiMarker2 is fetched from its provider on each call, so every get() builds a new view.
        return provideNonNull(instance, articleApiProvider.get());
    }

    /**
     * checkNotNull throws a NullPointerException carrying this message when secondaryLoader
     * returns null, so get() either returns a view or throws.
     */
    public static ArticleDetailView provideNonNull(CacheModule instance, ApiMarker2 articleApi) {
        return Preconditions.checkNotNull(instance.secondaryLoader(articleApi), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ArticleDetailView get() {
        return provideFromProvider(module, provider);
    }
}
