/*
 * Supplies DrawingListView instances by calling ItemBinder.createItem with an ApiService taken
 * from the injected provider. get hands its fields to the static provideInstance, which fetches
 * the service and passes it on to provideChecked. The static methods let a caller that already
 * holds a binder, or a service, skip building a factory object.
 */
package com.telvedex.mindlib.di.factory;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.presenter.contract.DrawingListView;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ItemBinderFactory implements Provider<DrawingListView>
{
    private final ItemBinder module;
    private final Provider<ApiService> provider;

    public ItemBinderFactory(ItemBinder module, Provider<ApiService> provider)
    {
        // Both references are kept exactly as passed in, and neither is checked for null here.
        this.module = module;
        this.provider = provider;
    }

    public static ItemBinderFactory create(ItemBinder module, Provider<ApiService> provider)
    {
        return new ItemBinderFactory(module, provider);
    }

    public static DrawingListView provideInstance(ItemBinder module, Provider<ApiService> provider)
    {
        // The provider is queried again on every call, so what comes back depends on how that
        // provider is scoped.
        return provideChecked(module, provider.get());
    }

    public static DrawingListView provideChecked(ItemBinder module, ApiService service)
    {
        DrawingListView listView = module.createItem(service);
        // Dagger's checkNotNull throws a NullPointerException with this message if createItem
        // returned null.
        return Preconditions.checkNotNull(listView,
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DrawingListView get()
    {
        return provideInstance(module, provider);
    }
}
