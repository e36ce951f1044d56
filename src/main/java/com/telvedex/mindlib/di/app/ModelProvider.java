/*
 * Supplies SubjectView instances by resolving three service providers and passing their values to
 * ActivityFactory.createPresenter. The instance get and the static provideInstance both resolve
 * the providers. provideChecked takes already resolved values and rejects a null presenter.
 * Nothing is cached here, so each get builds a new presenter unless the caller wraps this
 * provider.
 */
package com.telvedex.mindlib.di.app;

import com.telvedex.mindlib.api.ApiMarker2;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.api.BmobFileApi;
import com.telvedex.mindlib.inject.provider.SubjectView;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelProvider implements Provider<SubjectView> {
    private final ActivityFactory activityFactory;

    private final Provider<ApiMarker2> apiMarkerProvider;

    private final Provider<BmobFileApi> fileApiProvider;

    private final Provider<ApiService> apiServiceProvider;

    public ModelProvider(
            ActivityFactory activityFactory,
            Provider<ApiMarker2> apiMarkerProvider,
            Provider<BmobFileApi> fileApiProvider,
            Provider<ApiService> apiServiceProvider
    ) {
        this.activityFactory = activityFactory;
        this.apiMarkerProvider = apiMarkerProvider;
        this.fileApiProvider = fileApiProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static ModelProvider create(
            ActivityFactory activityFactory,
            Provider<ApiMarker2> apiMarkerProvider,
            Provider<BmobFileApi> fileApiProvider,
            Provider<ApiService> apiServiceProvider
    ) {
        return new ModelProvider(activityFactory, apiMarkerProvider, fileApiProvider, apiServiceProvider);
    }

    public static SubjectView provideInstance(
            ActivityFactory activityFactory,
            Provider<ApiMarker2> apiMarkerProvider,
            Provider<BmobFileApi> fileApiProvider,
            Provider<ApiService> apiServiceProvider
    ) {
        // The providers are read in createPresenter's parameter order, ApiMarker2, then
        // BmobFileApi, then ApiService, each once per call.
        return provideChecked(
                activityFactory,
                apiMarkerProvider.get(),
                fileApiProvider.get(),
                apiServiceProvider.get()
        );
    }

    public static SubjectView provideChecked(
            ActivityFactory activityFactory,
            ApiMarker2 apiMarker,
            BmobFileApi fileApi,
            ApiService apiService
    ) {
        // A null from createPresenter becomes a NullPointerException carrying this message.
        return Preconditions.checkNotNull(activityFactory.createPresenter(apiMarker, fileApi, apiService),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SubjectView get() {
        // Delegates with the stored providers, so each get calls all three providers' get again.
        return provideInstance(activityFactory, apiMarkerProvider, fileApiProvider, apiServiceProvider);
    }
}
