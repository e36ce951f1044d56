/*
 * Supplies ArticleView instances by calling ServiceModule.createWithRight with an ApiService taken
 * from the injected provider. Because of this, each presenter it yields is bound to the first view
 * given to ServiceModule. get runs through provideInstance and then provideChecked.
 */
package com.telvedex.mindlib.di.factory;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.presenter.contract.ArticleView;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceFactory implements Provider<ArticleView>
{
    private final ServiceModule module;
    private final Provider<ApiService> provider;

    public ServiceFactory(ServiceModule module, Provider<ApiService> provider)
    {
        this.module = module;
        this.provider = provider;
    }

    public static ServiceFactory create(ServiceModule module, Provider<ApiService> provider)
    {
        return new ServiceFactory(module, provider);
    }

    public static ArticleView provideInstance(ServiceModule module, Provider<ApiService> provider)
    {
        // The ApiService is fetched from the provider on each call.
        return provideChecked(module, provider.get());
    }

    public static ArticleView provideChecked(ServiceModule module, ApiService service)
    {
        ArticleView articleView = module.createWithRight(service);
        // Dagger's checkNotNull throws a NullPointerException with this message if createWithRight
        // returned null.
        return Preconditions.checkNotNull(articleView,
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ArticleView get()
    {
        return provideInstance(module, provider);
    }
}
