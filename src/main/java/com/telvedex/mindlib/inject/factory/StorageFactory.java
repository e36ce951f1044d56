/*
 * Provides SubjectApplyView objects: get() takes an ApiService from the stored provider, hands it
 * to StorageModule.createStorage and throws if that returns null. create and the static provide
 * methods offer the same steps to callers working from a module plus a provider or a ready
 * service.
 */
package com.telvedex.mindlib.inject.factory;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.view.user.SubjectApplyView;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StorageFactory implements Provider {
    private final StorageModule module;
    private final Provider<ApiService> provider;

    public StorageFactory(StorageModule module, Provider<ApiService> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static StorageFactory create(StorageModule module, Provider<ApiService> apiServiceProvider) {
        return new StorageFactory(module, apiServiceProvider);
    }

    public static SubjectApplyView provideFromProvider(StorageModule instance, Provider<ApiService> apiServiceProvider) {
        return provideNonNull(instance, apiServiceProvider.get());
    }

    /**
     * checkNotNull throws a NullPointerException with this message when createStorage yields null,
     * so no null view leaves get().
     */
    public static SubjectApplyView provideNonNull(StorageModule instance, ApiService apiService) {
        return Preconditions.checkNotNull(instance.createStorage(apiService), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SubjectApplyView get() {
        return provideFromProvider(module, provider);
    }
}
