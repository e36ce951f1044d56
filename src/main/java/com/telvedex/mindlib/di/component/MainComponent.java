/*
 * Supplies a MainActivity with its ShareView presenter. A Builder takes a ClientFactory module and
 * an ActivityComponent dependency, and build refuses to proceed until both are set. initialize
 * wraps the dependency's getArticleInjector and getRepository results as providers, passes them
 * with the module to AuthClientFactory.create, and caches the result with DoubleCheck. inject then
 * passes that single cached presenter to MainActivityInjector.injectPresenter.
 */
package com.telvedex.mindlib.di.component;

import com.telvedex.mindlib.activity.MainActivity;
import com.telvedex.mindlib.activity.MainActivityInjector;
import com.telvedex.mindlib.api.ApiMarker;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.di.app.AuthClientFactory;
import com.telvedex.mindlib.di.app.ClientFactory;
import com.telvedex.mindlib.inject.provider.ShareView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainComponent implements MainInjector {
    private ModelProvider modelProvider;
    private ServiceProvider servicePresenter;
    /**
     * Memoized by DoubleCheck: the first get creates the ShareView and later gets on this
     * component return the same object.
     */
    private Provider<ShareView> presenterProvider;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The two wrappers keep only a reference to the dependency, so this step runs no lookup on it.
     * The module and dependency are non-null here because build checks them first.
     */
    private void initialize(final Builder builder) {
        this.modelProvider = new ModelProvider(builder.dependency);
        this.servicePresenter = new ServiceProvider(builder.dependency);
        this.presenterProvider = DoubleCheck.provider(
                AuthClientFactory.create(builder.module, modelProvider, servicePresenter));
    }

    private MainActivity injectMain(MainActivity instance) {
        MainActivityInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void inject(MainActivity mainActivity) {
        injectMain(mainActivity);
    }

    private MainComponent(Builder builder) {
        initialize(builder);
    }


    /**
     * A null argument to either setter fails immediately with NullPointerException. build reports
     * the module as missing before the dependency when neither is set.
     */
    public static final class Builder {
        private ClientFactory module;

        private ActivityComponent dependency;

        private Builder() {
        }

        public Builder dependency(ActivityComponent component) {
            this.dependency = Preconditions.checkNotNull(component);
            return this;
        }

        public Builder module(ClientFactory clientFactory) {
            this.module = Preconditions.checkNotNull(clientFactory);
            return this;
        }

        public MainInjector build() {
            if (module == null) {
                throw new IllegalStateException(ClientFactory.class.getCanonicalName() + " must be set");
            }
            if (dependency == null) {
                throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
            }
            return new MainComponent(this);
        }
    }

    /**
     * Each get repeats the call on the dependency. A null result throws NullPointerException
     * rather than reaching the factory.
     */
    private static class ModelProvider implements Provider<ApiMarker> {
        private final ActivityComponent dependency;

        ModelProvider(ActivityComponent dependency) {
            this.dependency = dependency;
        }

        @Override
        public ApiMarker get() {
            ApiMarker provided = dependency.getArticleInjector();
            return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ServiceProvider implements Provider<ApiService> {
        private final ActivityComponent dependency;

        ServiceProvider(ActivityComponent dependency) {
            this.dependency = dependency;
        }

        @Override
        public ApiService get() {
            ApiService provided = dependency.getRepository();
            return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
        }
    }
}
