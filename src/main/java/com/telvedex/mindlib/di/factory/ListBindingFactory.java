/*
 * Supplies TaskView instances by calling ListBinder.createList with an ApiService taken from the
 * injected provider. get hands off to provideInstance, which resolves the service, and that calls
 * provideChecked, which builds the value and rejects a null one. The static entry points let a
 * caller skip making a factory instance.
 */
package com.telvedex.mindlib.di.factory;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.presenter.contract.TaskView;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ListBindingFactory implements Provider<TaskView>
{
    private final ListBinder module;
    private final Provider<ApiService> provider;

    public ListBindingFactory(ListBinder module, Provider<ApiService> provider)
    {
        this.module = module;
        this.provider = provider;
    }

    public static ListBindingFactory create(ListBinder module, Provider<ApiService> provider)
    {
        return new ListBindingFactory(module, provider);
    }

    public static TaskView provideInstance(ListBinder module, Provider<ApiService> provider)
    {
        // The provider is asked for an ApiService on every call, and nothing here holds on to it.
        return provideChecked(module, provider.get());
    }

    public static TaskView provideChecked(ListBinder module, ApiService service)
    {
        TaskView listView = module.createList(service);
        // Dagger's checkNotNull throws a NullPointerException with this message when createList
        // returns null.
        return Preconditions.checkNotNull(listView,
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TaskView get()
    {
        return provideInstance(module, provider);
    }
}
