/*
 * Supplies TagView instances by handing an ApiMarker2 and an ApiService to ServiceFactory.create.
 * get goes through provideInstance, which pulls both dependencies from their providers and passes
 * them to provideChecked. The static methods let a caller take the same path with Provider
 * wrappers (provideInstance) or with ready instances (provideChecked). Nothing is stored between
 * calls, so each get returns whatever the factory returns for that call.
 */
package com.telvedex.mindlib.di.app;

import com.telvedex.mindlib.api.ApiMarker2;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.inject.provider.TagView;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Unscoped: each get resolves both providers and asks ServiceFactory for a new TagView.
 */
public final class TagViewProvider implements Provider<TagView> {
    /**
     * Does the actual construction in create; held for the life of this provider.
     */
    private final ServiceFactory serviceFactory;

    private final Provider<ApiMarker2> apiMarkerProvider;

    private final Provider<ApiService> apiServiceProvider;

    public TagViewProvider(
            ServiceFactory serviceFactory,
            Provider<ApiMarker2> apiMarkerProvider,
            Provider<ApiService> apiServiceProvider
    ) {
        this.serviceFactory = serviceFactory;
        this.apiMarkerProvider = apiMarkerProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    /**
     * Builds the provider without checking its arguments. A null provider fails only when get
     * first calls it.
     */
    public static TagViewProvider create(
            ServiceFactory serviceFactory,
            Provider<ApiMarker2> apiMarkerProvider,
            Provider<ApiService> apiServiceProvider
    ) {
        return new TagViewProvider(serviceFactory, apiMarkerProvider, apiServiceProvider);
    }

    public static TagView provideInstance(
            ServiceFactory serviceFactory,
            Provider<ApiMarker2> apiMarkerProvider,
            Provider<ApiService> apiServiceProvider
    ) {
        // ApiMarker2 is resolved before ApiService, and both are fetched again on every call.
        return provideChecked(serviceFactory, apiMarkerProvider.get(), apiServiceProvider.get());
    }

    /**
     * For callers that already hold both dependencies, so no Provider lookup happens.
     */
    public static TagView provideChecked(
            ServiceFactory serviceFactory,
            ApiMarker2 apiMarker,
            ApiService apiService
    ) {
        // A null result from the factory throws a NullPointerException instead of being returned.
        return Preconditions.checkNotNull(serviceFactory.create(apiMarker, apiService),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TagView get() {
        return provideInstance(serviceFactory, apiMarkerProvider, apiServiceProvider);
    }
}
