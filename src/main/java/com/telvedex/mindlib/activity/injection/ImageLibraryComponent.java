/*
 * Builds an injector that gives an ImageLibraryActivity its OfflineImageView. The Builder takes an
 * ActivityComponent and a CacheEntryModule and refuses to build until both are set. initialize
 * then wraps the component's repository in a Provider and passes it, with the module, to
 * CacheEntryProvider. DoubleCheck caches the resulting view, so every inject call on one component
 * instance gets the same view.
 */
package com.telvedex.mindlib.activity.injection;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.di.component.ActivityComponent;
import com.telvedex.mindlib.cache.binding.CacheEntryModule;
import com.telvedex.mindlib.cache.binding.CacheEntryProvider;
import com.telvedex.mindlib.ui.offline.OfflineImageView;
import com.telvedex.mindlib.activity.tools.ImageLibraryActivity;
import com.telvedex.mindlib.activity.tools.ImageLibraryActivityMembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageLibraryComponent implements ImageLibraryInjector {

    private Provider<OfflineImageView> toolProvider;

    private DependencyProvider dependencyProvider;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Runs from the constructor before any inject call, because injectActivity dereferences
     * toolProvider. dependencyProvider must be assigned first, since the view provider is created
     * from it.
     */
    private void initialize(final Builder builder) {
        this.dependencyProvider = new DependencyProvider(builder.dependency);
        // DoubleCheck builds the view on the first get() and returns that same object on every
        // later call.
        this.toolProvider =
                DoubleCheck.provider(
                        CacheEntryProvider.create(
                                builder.module, this.dependencyProvider));
    }

    private ImageLibraryActivity injectActivity(ImageLibraryActivity instance) {
        // The first call here creates the view and later calls reuse it, so injecting two
        // activities through one component shares one view.
        ImageLibraryActivityMembersInjector.injectImageView(instance, toolProvider.get());
        return instance;
    }

    @Override
    public void inject(ImageLibraryActivity instance) {
        injectActivity(instance);
    }

    /**
     * Private, so instances come only from Builder.build, which has already checked both inputs.
     */
    private ImageLibraryComponent(Builder builder) {
        initialize(builder);
    }

    public static final class Builder {
        private ActivityComponent dependency;

        private CacheEntryModule module;

        private Builder() {}

        public Builder setDependency(ActivityComponent dependency) {
            // A null argument fails here at once with a NullPointerException and never reaches
            // build's "must be set" check.
            this.dependency = Preconditions.checkNotNull(dependency);
            return this;
        }

        public ImageLibraryInjector build() {
            // The module is checked before the dependency, so when neither is set the exception
            // names CacheEntryModule.
            if (module == null) {
                throw new IllegalStateException(CacheEntryModule.class.getCanonicalName() + " must be set");
            }
            if (dependency == null) {
                throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
            }
            return new ImageLibraryComponent(this);
        }

        public Builder setModule(CacheEntryModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Adapts the ActivityComponent to Provider<ApiService> without caching, so each get() asks the
     * component for its repository again.
     */
    private static class DependencyProvider implements Provider<ApiService> {
        private final ActivityComponent dependency;

        DependencyProvider(ActivityComponent dependency) {
            this.dependency = dependency;
        }

        @Override
        public ApiService get() {
            // A null repository becomes a NullPointerException with this message instead of being
            // passed on as null.
            return Preconditions.checkNotNull(
                    dependency.getRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
