/*
 * Builds an injector that gives a MusicLibraryActivity its OfflineMusicView. The Builder needs
 * both an ActivityComponent and a CacheKeyModule before build succeeds. initialize exposes the
 * component's repository as a Provider<ApiService> and hands it, with the module, to
 * CacheKeyProvider. DoubleCheck caches the result, so one component instance hands the same view
 * to every activity it injects.
 */
package com.telvedex.mindlib.activity.injection;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.di.component.ActivityComponent;
import com.telvedex.mindlib.cache.binding.CacheKeyModule;
import com.telvedex.mindlib.cache.binding.CacheKeyProvider;
import com.telvedex.mindlib.ui.offline.OfflineMusicView;
import com.telvedex.mindlib.activity.tools.MusicLibraryActivity;
import com.telvedex.mindlib.activity.tools.MusicLibraryActivityMembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MusicLibraryComponent implements MusicLibraryInjector {

    private Provider<OfflineMusicView> toolProvider;
    private DependencyProvider dependencyProvider;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Must finish in the constructor before inject is reachable. The dependency provider is
     * assigned first because CacheKeyProvider.create takes it as an argument.
     */
    private void initialize(final Builder builder) {
        this.dependencyProvider = new DependencyProvider(builder.dependency);
        // After the first get(), DoubleCheck returns the stored view instead of building a new
        // one.
        this.toolProvider =
                DoubleCheck.provider(CacheKeyProvider.create(builder.module, this.dependencyProvider));
    }

    private MusicLibraryActivity injectActivity(MusicLibraryActivity instance) {
        // The first inject creates the view and later injects reuse that same instance.
        MusicLibraryActivityMembersInjector.injectMusicView(instance, toolProvider.get());
        return instance;
    }

    @Override
    public void inject(MusicLibraryActivity instance) {
        injectActivity(instance);
    }

    /**
     * Reachable only through Builder.build, so builder.module and builder.dependency are non-null
     * here.
     */
    private MusicLibraryComponent(Builder builder) {
        initialize(builder);
    }

    public static final class Builder {

        private ActivityComponent dependency;

        private CacheKeyModule module;

        private Builder() {}

        public Builder setDependency(ActivityComponent dependency) {
            // Null input fails immediately with a NullPointerException, so build's checks only
            // catch setters that were never called.
            this.dependency = Preconditions.checkNotNull(dependency);
            return this;
        }

        public MusicLibraryInjector build() {
            // The module is checked first, so with both unset the error names CacheKeyModule.
            if (module == null) {
                throw new IllegalStateException(CacheKeyModule.class.getCanonicalName() + " must be set");
            }
            if (dependency == null) {
                throw new IllegalStateException(
                        ActivityComponent.class.getCanonicalName() + " must be set");
            }
            return new MusicLibraryComponent(this);
        }

        public Builder setModule(CacheKeyModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Bridges the ActivityComponent to Provider<ApiService>. Nothing is stored, so every get()
     * calls getRepository anew.
     */
    private static class DependencyProvider implements Provider<ApiService> {
        private final ActivityComponent dependency;

        DependencyProvider(ActivityComponent dependency) {
            this.dependency = dependency;
        }

        @Override
        public ApiService get() {
            // Turns a null repository into a NullPointerException with this message.
            return Preconditions.checkNotNull(
                    dependency.getRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
