/*
 * Supplies SubjectListView instances by calling ParamModule.createParam with an ApiService taken
 * from the injected provider. get goes through provideInstance, which fetches the service, and
 * then provideChecked, which builds and null-checks the view. Callers holding a module can call
 * the static methods without creating this factory.
 */
package com.telvedex.mindlib.di.factory;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.presenter.contract.SubjectListView;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ListFactory implements Provider<SubjectListView>
{
    private final ParamModule module;
    private final Provider<ApiService> provider;

    public ListFactory(ParamModule module, Provider<ApiService> provider)
    {
        this.module = module;
        this.provider = provider;
    }

    public static ListFactory create(ParamModule module, Provider<ApiService> provider)
    {
        return new ListFactory(module, provider);
    }

    public static SubjectListView provideInstance(ParamModule module, Provider<ApiService> provider)
    {
        // A fresh provider lookup happens on every call, and the service is passed straight
        // through.
        return provideChecked(module, provider.get());
    }

    public static SubjectListView provideChecked(ParamModule module, ApiService service)
    {
        SubjectListView listView = module.createParam(service);
        // When createParam returns null, Dagger's checkNotNull throws a NullPointerException with
        // this message.
        return Preconditions.checkNotNull(listView,
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SubjectListView get()
    {
        return provideInstance(module, provider);
    }
}
