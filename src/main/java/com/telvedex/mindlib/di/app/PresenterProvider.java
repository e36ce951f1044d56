/*
 * Supplies CommentView instances for the article comment screen by resolving an ApiService and an
 * ApiMarker and passing them to PresenterFactory.create. get delegates to the static
 * provideInstance, which reads both providers and hands the values to provideChecked, and
 * provideChecked rejects a null presenter. Nothing is cached, so each get builds a new presenter
 * unless the caller memoizes this provider.
 */
package com.telvedex.mindlib.di.app;

import com.telvedex.mindlib.api.ApiMarker;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.inject.provider.CommentView;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterProvider implements Provider<CommentView> {
    private final PresenterFactory presenterFactory;

    private final Provider<ApiService> apiServiceProvider;

    private final Provider<ApiMarker> apiMarkerProvider;

    public PresenterProvider(
            PresenterFactory presenterFactory,
            Provider<ApiService> apiServiceProvider,
            Provider<ApiMarker> apiMarkerProvider
    ) {
        this.presenterFactory = presenterFactory;
        this.apiServiceProvider = apiServiceProvider;
        this.apiMarkerProvider = apiMarkerProvider;
    }

    /**
     * create only calls the constructor; it neither reads nor checks the providers.
     */
    public static PresenterProvider create(
            PresenterFactory presenterFactory,
            Provider<ApiService> apiServiceProvider,
            Provider<ApiMarker> apiMarkerProvider
    ) {
        return new PresenterProvider(presenterFactory, apiServiceProvider, apiMarkerProvider);
    }

    public static CommentView provideInstance(
            PresenterFactory presenterFactory,
            Provider<ApiService> apiServiceProvider,
            Provider<ApiMarker> apiMarkerProvider
    ) {
        // ApiService is resolved before ApiMarker here, the reverse of TagViewProvider's order.
        // It matches PresenterFactory.create.
        return provideChecked(presenterFactory, apiServiceProvider.get(), apiMarkerProvider.get());
    }

    public static CommentView provideChecked(
            PresenterFactory presenterFactory,
            ApiService apiService,
            ApiMarker apiMarker
    ) {
        // A null from the factory throws a NullPointerException with this message rather than
        // being returned.
        return Preconditions.checkNotNull(
                presenterFactory.create(apiService, apiMarker),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    @Override
    public CommentView get() {
        // Each call reads both stored providers again before building.
        return provideInstance(presenterFactory, apiServiceProvider, apiMarkerProvider);
    }
}
