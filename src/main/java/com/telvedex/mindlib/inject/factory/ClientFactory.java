/*
 * Provides UserListView objects: get() asks the stored ApiService provider for a service, hands it
 * to ClientModule.createClient and fails fast if that returns null. create builds the factory,
 * while the two static provide methods expose the same steps to a caller holding a provider or a
 * ready ApiService.
 */
package com.telvedex.mindlib.inject.factory;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.view.user.UserListView;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ClientFactory implements Provider {
    private final ClientModule module;
    private final Provider<ApiService> provider;

    public ClientFactory(ClientModule module, Provider<ApiService> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ClientFactory create(ClientModule module, Provider<ApiService> apiServiceProvider) {
        return new ClientFactory(module, apiServiceProvider);
    }

    public static UserListView provideFromProvider(ClientModule instance, Provider<ApiService> apiServiceProvider) {
        return provideNonNull(instance, apiServiceProvider.get());
    }

    /**
     * Throws a NullPointerException with this message if createClient yields null.
     */
    public static UserListView provideNonNull(ClientModule instance, ApiService apiService) {
        return Preconditions.checkNotNull(instance.createClient(apiService), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UserListView get() {
        return provideFromProvider(module, provider);
    }
}
