/*
 * Supplies a SplashActivity with its ToggleView presenter. Its Builder sets the ActivityComponent
 * through mindComponent and the SessionModule through sessionModule, and build requires both.
 * initialize wraps the dependency's getRepository result as an ApiService provider and passes it
 * with the module to RequestHandlerFactory.create, with DoubleCheck caching the result. inject
 * hands that cached instance to SplashActivityInjector.injectPresenter.
 */
package com.telvedex.mindlib.di.component;

import com.telvedex.mindlib.activity.SplashActivity;
import com.telvedex.mindlib.activity.SplashActivityInjector;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.di.app.RequestHandlerFactory;
import com.telvedex.mindlib.di.app.SessionModule;
import com.telvedex.mindlib.inject.provider.ToggleView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashComponent implements SplashInjector {
    private ServiceProvider servicePresenter;
    /**
     * DoubleCheck makes this yield one ToggleView per component, built on the first get and
     * returned unchanged after that.
     */
    private Provider<ToggleView> viewModelProvider;

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.servicePresenter = new ServiceProvider(builder.dependency);
        this.viewModelProvider = DoubleCheck.provider(
                RequestHandlerFactory.create(builder.module, servicePresenter));
    }

    private SplashActivity injectSplash(SplashActivity instance) {
        SplashActivityInjector.injectPresenter(instance, viewModelProvider.get());
        return instance;
    }

    @Override
    public void inject(SplashActivity splashActivity) {
        injectSplash(splashActivity);
    }

    private SplashComponent(Builder builder) {
        initialize(builder);
    }


    /**
     * The setters throw NullPointerException on null and overwrite any earlier value. build
     * reports the module before the dependency when both are unset.
     */
    public static final class Builder {
        private SessionModule module;

        private ActivityComponent dependency;

        private Builder() {
        }

        public Builder mindComponent(ActivityComponent component) {
            this.dependency = Preconditions.checkNotNull(component);
            return this;
        }

        public Builder sessionModule(SessionModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public SplashInjector build() {
            if (module == null) {
                throw new IllegalStateException(SessionModule.class.getCanonicalName() + " must be set");
            }
            if (dependency == null) {
                throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
            }
            return new SplashComponent(this);
        }
    }

    /**
     * Asks the dependency on each get. A null from getRepository is turned into a
     * NullPointerException carrying the message shown.
     */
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
