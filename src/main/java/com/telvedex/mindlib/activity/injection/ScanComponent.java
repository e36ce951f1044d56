/*
 * Builds an injector that gives a ScanActivity an OfflineArticleEditView, which CacheSetProvider
 * makes from a CacheSetModule. Before it builds, the Builder requires both that module and an
 * ActivityComponent. The view provider is wrapped in DoubleCheck, so one component instance gives
 * the same view to each ScanActivity it injects.
 */
package com.telvedex.mindlib.activity.injection;

import com.telvedex.mindlib.di.component.ActivityComponent;
import com.telvedex.mindlib.cache.binding.CacheSetModule;
import com.telvedex.mindlib.cache.binding.CacheSetProvider;
import com.telvedex.mindlib.ui.offline.OfflineArticleEditView;
import com.telvedex.mindlib.activity.tools.ScanActivity;
import com.telvedex.mindlib.activity.tools.ScanActivityMembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScanComponent implements ScanInjector {
    private Provider<OfflineArticleEditView> toolProvider;

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // With DoubleCheck, the view is built on the first get() and that instance is returned
        // from then on.
        this.toolProvider = DoubleCheck.provider(CacheSetProvider.create(builder.module));
    }

    private ScanActivity injectActivity(ScanActivity instance) {
        // The first call creates the view and later calls reuse it.
        ScanActivityMembersInjector.injectArticleEditView(instance, toolProvider.get());
        return instance;
    }

    @Override
    public void inject(ScanActivity instance) {
        injectActivity(instance);
    }

    /**
     * Private, so instances exist only after Builder.build has verified both fields.
     */
    private ScanComponent(Builder builder) {
        initialize(builder);
    }

    public static final class Builder {
        private ActivityComponent dependency;
        private CacheSetModule module;

        private Builder() {}

        public Builder setDependency(ActivityComponent dependency) {
            // Rejects null immediately with a NullPointerException.
            this.dependency = Preconditions.checkNotNull(dependency);
            return this;
        }

        public ScanInjector build() {
            // The module check comes first, so with nothing set the exception names
            // CacheSetModule.
            if (module == null) {
                throw new IllegalStateException(CacheSetModule.class.getCanonicalName() + " must be set");
            }
            if (dependency == null) {
                throw new IllegalStateException(
                        ActivityComponent.class.getCanonicalName() + " must be set");
            }
            return new ScanComponent(this);
        }

        public Builder setModule(CacheSetModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
