/*
 * Supplies ArticleCollectController instances by calling ServiceBinder.bind with an ApiService
 * taken from the injected provider. get passes its stored module and provider to provideInstance,
 * which fetches the service and calls provideChecked to build and null-check the controller. The
 * static methods allow use without a factory instance.
 */
package com.telvedex.mindlib.di.factory;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.presenter.contract.ArticleCollectController;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceBinderFactory implements Provider<ArticleCollectController>
{
    private final ServiceBinder module;
    private final Provider<ApiService> provider;

    public ServiceBinderFactory(ServiceBinder module, Provider<ApiService> provider)
    {
        this.module = module;
        this.provider = provider;
    }

    public static ServiceBinderFactory create(ServiceBinder module, Provider<ApiService> provider)
    {
        return new ServiceBinderFactory(module, provider);
    }

    public static ArticleCollectController provideInstance(ServiceBinder module, Provider<ApiService> provider)
    {
        // Every call fetches the ApiService from the provider again and keeps no copy of it.
        return provideChecked(module, provider.get());
    }

    public static ArticleCollectController provideChecked(ServiceBinder module, ApiService service)
    {
        ArticleCollectController controller = module.bind(service);
        // If bind returns null, Dagger's checkNotNull throws a NullPointerException with this
        // message instead of passing null on.
        return Preconditions.checkNotNull(controller,
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ArticleCollectController get()
    {
        return provideInstance(module, provider);
    }
}
