/*
 * Builds an injector that gives an OfflineCenterActivity an OfflineArticleView. CacheProvider
 * makes the view from a CacheModule. The Builder refuses to build until both the module and an
 * ActivityComponent are set. initialize wraps the view provider in DoubleCheck, so every inject
 * call on one component instance receives the same view.
 */
package com.telvedex.mindlib.activity.injection;

import com.telvedex.mindlib.di.component.ActivityComponent;
import com.telvedex.mindlib.cache.binding.CacheModule;
import com.telvedex.mindlib.cache.binding.CacheProvider;
import com.telvedex.mindlib.ui.offline.OfflineArticleView;
import com.telvedex.mindlib.activity.tools.OfflineCenterActivity;
import com.telvedex.mindlib.activity.tools.OfflineCenterActivityMembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OfflineCenterComponent implements OfflineCenterInjector {

    private Provider<OfflineArticleView> toolProvider;

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // DoubleCheck makes the first get() create the view and every later get() return it.
        this.toolProvider = DoubleCheck.provider(CacheProvider.create(builder.module));
    }

    private OfflineCenterActivity injectActivity(OfflineCenterActivity instance) {
        // The view is created on the first inject and shared by any activity injected afterwards
        // through this component.
        OfflineCenterActivityMembersInjector.injectArticleView(instance, toolProvider.get());
        return instance;
    }

    @Override
    public void inject(OfflineCenterActivity instance) {
        injectActivity(instance);
    }

    /**
     * Private, so the only way in is Builder.build after both inputs have passed their checks.
     */
    private OfflineCenterComponent(Builder builder) {
        initialize(builder);
    }

    public static final class Builder {
        private ActivityComponent dependency;
        private CacheModule module;

        private Builder() {}

        public Builder setDependency(ActivityComponent dependency) {
            // Null fails here with a NullPointerException rather than later in build.
            this.dependency = Preconditions.checkNotNull(dependency);
            return this;
        }

        public OfflineCenterInjector build() {
            // The module is tested before the dependency, so if both are missing the message names
            // CacheModule.
            if (module == null) {
                throw new IllegalStateException(CacheModule.class.getCanonicalName() + " must be set");
            }
            if (dependency == null) {
                throw new IllegalStateException(
                        ActivityComponent.class.getCanonicalName() + " must be set");
            }
            return new OfflineCenterComponent(this);
        }

        public Builder setModule(CacheModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
