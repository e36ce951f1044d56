package com.telvedex.mindlib.factory.module;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.ui.usertag.UserTagView;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides a UserTagView by reading an ApiService from its provider and handing it to
 * Binder2.bind. It throws instead of returning null.
 */
public final class BinderFactory implements Provider {
    private final Binder2 module;
    private final Provider<ApiService> provider;

    public BinderFactory(Binder2 module, Provider<ApiService> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static BinderFactory create(Binder2 module, Provider<ApiService> provider) {
        return new BinderFactory(module, provider);
    }

    public static UserTagView provideInstance(Binder2 module, Provider<ApiService> provider) {
        return provideChecked(module, provider.get());
    }

    /**
     * When bind returns null, checkNotNull throws a NullPointerException with the message below.
     */
    public static UserTagView provideChecked(Binder2 module, ApiService apiService) {
        UserTagView userTagView = module.bind(apiService);
        Preconditions.checkNotNull(userTagView, "Cannot return null from a non-@Nullable @Provides method");
        return userTagView;
    }

    @Override
    public UserTagView get() {
        return provideInstance(this.module, this.provider);
    }
}
