/*
 * Provides TrpgModuleView objects: get() takes an ApiService from the stored provider, passes it
 * to ListenerModule.createListener and throws if the result is null. create and the static provide
 * methods expose these steps to callers that hold only a module and a provider or service.
 */
package com.telvedex.mindlib.inject.factory;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.view.user.TrpgModuleView;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ListenerFactory implements Provider {
    private final ListenerModule module;
    private final Provider<ApiService> provider;

    public ListenerFactory(ListenerModule module, Provider<ApiService> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ListenerFactory create(ListenerModule module, Provider<ApiService> apiServiceProvider) {
        return new ListenerFactory(module, apiServiceProvider);
    }

    public static TrpgModuleView provideFromProvider(ListenerModule instance, Provider<ApiService> apiServiceProvider) {
        return provideNonNull(instance, apiServiceProvider.get());
    }

    /**
     * checkNotNull throws a NullPointerException with this message when createListener returns
     * null.
     */
    public static TrpgModuleView provideNonNull(ListenerModule instance, ApiService apiService) {
        return Preconditions.checkNotNull(instance.createListener(apiService), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TrpgModuleView get() {
        return provideFromProvider(module, provider);
    }
}
