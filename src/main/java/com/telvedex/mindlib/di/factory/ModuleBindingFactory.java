/*
 * Supplies UserListView instances by calling Router.createSecondary with an ApiService taken from
 * the injected provider. ModuleFactory serves the same type from the same module through
 * createPrimary, so the two differ only in which Router method they call. get runs through
 * provideInstance and then provideChecked.
 */
package com.telvedex.mindlib.di.factory;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.presenter.contract.UserListView;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleBindingFactory implements Provider<UserListView>
{
    private final Router module;
    private final Provider<ApiService> provider;

    public ModuleBindingFactory(Router module, Provider<ApiService> provider)
    {
        this.module = module;
        this.provider = provider;
    }

    public static ModuleBindingFactory create(Router module, Provider<ApiService> provider)
    {
        return new ModuleBindingFactory(module, provider);
    }

    public static UserListView provideInstance(Router module, Provider<ApiService> provider)
    {
        // The service is pulled from the provider on every call and is not kept.
        return provideChecked(module, provider.get());
    }

    public static UserListView provideChecked(Router module, ApiService service)
    {
        UserListView tagListView = module.createSecondary(service);
        // Dagger's checkNotNull throws a NullPointerException with this message if createSecondary
        // returned null.
        return Preconditions.checkNotNull(tagListView,
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UserListView get()
    {
        return provideInstance(module, provider);
    }
}
