/*
 * Supplies ArticleView instances by calling ServiceModule.createWithLeft with an ApiService taken
 * from the injected provider. Each presenter it yields is therefore bound to the second view given
 * to ServiceModule, which is the opposite of ServiceFactory. get goes through provideInstance and
 * then provideChecked.
 */
package com.telvedex.mindlib.di.factory;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.presenter.contract.ArticleView;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceInstanceFactory implements Provider<ArticleView>
{
    private final ServiceModule module;
    private final Provider<ApiService> provider;

    public ServiceInstanceFactory(ServiceModule module, Provider<ApiService> provider)
    {
        this.module = module;
        this.provider = provider;
    }

    public static ServiceInstanceFactory create(ServiceModule module, Provider<ApiService> provider)
    {
        return new ServiceInstanceFactory(module, provider);
    }

    public static ArticleView provideInstance(ServiceModule module, Provider<ApiService> provider)
    {
        // A new provider lookup happens for every requested view.
        return provideChecked(module, provider.get());
    }

    public static ArticleView provideChecked(ServiceModule module, ApiService service)
    {
        ArticleView articleView = module.createWithLeft(service);
        // When createWithLeft returns null, Dagger's checkNotNull throws a NullPointerException
        // carrying this message.
        return Preconditions.checkNotNull(articleView,
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ArticleView get()
    {
        return provideInstance(module, provider);
    }
}
