package com.telvedex.mindlib.factory.cache;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.view.copyright.CopyrightView;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheBinderFactory implements Provider {
    private final CacheBinder module;
    private final Provider<ApiService> provider;

    public CacheBinderFactory(CacheBinder module, Provider<ApiService> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static CacheBinderFactory create(CacheBinder module, Provider<ApiService> provider) {
        return new CacheBinderFactory(module, provider);
    }

    /**
     * The provider is read here, once per call, so the binder always gets a freshly supplied
     * service.
     */
    public static CopyrightView provideInstance(CacheBinder module, Provider<ApiService> provider) {
        return provideChecked(module, provider.get());
    }

    public static CopyrightView provideChecked(CacheBinder module, ApiService apiService) {
        CopyrightView copyrightView = module.bind(apiService);
        // checkNotNull throws a NullPointerException with this message when bind returns null.
        Preconditions.checkNotNull(copyrightView, "Cannot return null from a non-@Nullable @Provides method");
        return copyrightView;
    }

    @Override
    public CopyrightView get() {
        return provideInstance(this.module, this.provider);
    }
}
