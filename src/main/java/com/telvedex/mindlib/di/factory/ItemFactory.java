/*
 * Supplies UserTagListView instances by calling ItemModule.createItem with an ApiService taken
 * from the injected provider. get goes through provideInstance, which resolves the service, and
 * then through provideChecked, which builds and null-checks the result. Callers that already hold
 * the module can use the static methods directly.
 */
package com.telvedex.mindlib.di.factory;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.presenter.contract.UserTagListView;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ItemFactory implements Provider<UserTagListView>
{
    private final ItemModule module;
    private final Provider<ApiService> provider;

    public ItemFactory(ItemModule module, Provider<ApiService> provider)
    {
        this.module = module;
        this.provider = provider;
    }

    public static ItemFactory create(ItemModule module, Provider<ApiService> provider)
    {
        return new ItemFactory(module, provider);
    }

    public static UserTagListView provideInstance(ItemModule module, Provider<ApiService> provider)
    {
        // The ApiService is fetched from the provider on every call and is never cached in this
        // class.
        return provideChecked(module, provider.get());
    }

    public static UserTagListView provideChecked(ItemModule module, ApiService service)
    {
        UserTagListView listView = module.createItem(service);
        // If createItem returns null, Dagger's checkNotNull throws a NullPointerException carrying
        // this message.
        return Preconditions.checkNotNull(listView,
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UserTagListView get()
    {
        return provideInstance(module, provider);
    }
}
