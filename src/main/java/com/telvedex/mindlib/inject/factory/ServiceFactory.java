/*
 * Provides ApplyView objects for injection: get() obtains an ApiService from the stored provider
 * and passes it to ApplyModule.createService, whose result must be non-null. create and the static
 * provide methods repeat these steps for callers without a factory instance.
 */
package com.telvedex.mindlib.inject.factory;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.view.user.ApplyView;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceFactory implements Provider {
    private final ApplyModule module;
    private final Provider<ApiService> provider;

    public ServiceFactory(ApplyModule module, Provider<ApiService> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ServiceFactory create(ApplyModule module, Provider<ApiService> apiServiceProvider) {
        return new ServiceFactory(module, apiServiceProvider);
    }

    public static ApplyView provideFromProvider(ApplyModule instance, Provider<ApiService> apiServiceProvider) {
        return provideNonNull(instance, apiServiceProvider.get());
    }

    /**
     * Dagger's checkNotNull throws a NullPointerException with this message if createService
     * returns null, so get() never yields null.
     */
    public static ApplyView provideNonNull(ApplyModule instance, ApiService apiService) {
        return Preconditions.checkNotNull(instance.createService(apiService), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ApplyView get() {
        return provideFromProvider(module, provider);
    }
}
