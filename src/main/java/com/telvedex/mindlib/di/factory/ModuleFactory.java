/*
 * Supplies UserListView instances through Router.createPrimary, using an ApiService taken from the
 * injected provider; ModuleBindingFactory differs from it only by calling createSecondary. get
 * delegates to provideInstance, which resolves the service, and then to provideChecked, which
 * builds the view and null-checks it.
 */
package com.telvedex.mindlib.di.factory;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.presenter.contract.UserListView;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleFactory implements Provider<UserListView>
{
    private final Router module;
    private final Provider<ApiService> provider;

    public ModuleFactory(Router module, Provider<ApiService> provider)
    {
        this.module = module;
        this.provider = provider;
    }

    public static ModuleFactory create(Router module, Provider<ApiService> provider)
    {
        return new ModuleFactory(module, provider);
    }

    public static UserListView provideInstance(Router module, Provider<ApiService> provider)
    {
        // The provider is queried again for each requested view.
        return provideChecked(module, provider.get());
    }

    public static UserListView provideChecked(Router module, ApiService service)
    {
        UserListView listView = module.createPrimary(service);
        // Dagger's checkNotNull throws a NullPointerException with this message if createPrimary
        // returned null.
        return Preconditions.checkNotNull(listView,
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UserListView get()
    {
        return provideInstance(module, provider);
    }
}
