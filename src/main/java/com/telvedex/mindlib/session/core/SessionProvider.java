/*
 * Supplies a LocalArticleDraftView on demand. get() resolves an ApiService from the injected
 * provider, gives it to the module's factory method and checks the result for null before
 * returning it. The static helpers let code without a provider instance follow the same path.
 */
package com.telvedex.mindlib.session.core;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.ui.localdraft.LocalArticleDraftView;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionProvider implements Provider {
    private final ServiceModule module;
    private final Provider<ApiService> apiServiceProvider;

    public SessionProvider(ServiceModule module, Provider<ApiService> apiServiceProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static SessionProvider create(ServiceModule module, Provider<ApiService> apiServiceProvider) {
        return new SessionProvider(module, apiServiceProvider);
    }

    public static LocalArticleDraftView provideInstance(ServiceModule module, Provider<ApiService> apiServiceProvider) {
        // The ApiService is looked up again for every view built, so whether instances share it is
        // up to that provider.
        return provideLocalArticleDraftView(module, apiServiceProvider.get());
    }

    /**
     * Use this when an ApiService is already resolved and no provider lookup is wanted.
     */
    public static LocalArticleDraftView provideLocalArticleDraftView(ServiceModule module, ApiService apiService) {
        LocalArticleDraftView view = module.provideLocalArticleDraftView(apiService);
        // Throws NullPointerException with this message if the module produced null.
        Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
        return view;
    }

    @Override
    public LocalArticleDraftView get() {
        return provideInstance(module, apiServiceProvider);
    }
}
