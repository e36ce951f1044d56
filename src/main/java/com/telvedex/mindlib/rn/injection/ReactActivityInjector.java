/*
 * Performs dependency injection for MindReactActivity: a Builder takes the ActivityComponent,
 * build creates the injector, and each inject call reads an API service from that component and
 * hands it with the activity to MindReactActivityHelper.setActivityListener. The component is the
 * only state and is fixed at build time, so setDependencies must run before build.
 */
package com.telvedex.mindlib.rn.injection;

import com.telvedex.mindlib.api.BmobFileApi;
import com.telvedex.mindlib.di.component.ActivityComponent;
import com.telvedex.mindlib.rn.MindReactActivity;
import com.telvedex.mindlib.rn.MindReactActivityHelper;

import dagger.internal.Preconditions;

public final class ReactActivityInjector implements ActivityInjector {
    private ActivityComponent dependencies;

    private ReactActivityInjector(Builder builder) {
        setDependencies(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void setDependencies(Builder builder) {
        dependencies = builder.dependencies;
    }

    /**
     * The component is queried on every injection, not cached; a null service throws a
     * NullPointerException before the helper is called.
     */
    private MindReactActivity injectActivity(MindReactActivity instance) {
        BmobFileApi apiService = dependencies.getAllSubjectInjector();
        Preconditions.checkNotNull(apiService, "Cannot return null from a non-@Nullable component method");
        MindReactActivityHelper.setActivityListener(instance, apiService);
        return instance;
    }

    @Override
    public void inject(MindReactActivity activity) {
        injectActivity(activity);
    }


    public static final class Builder {
        private ActivityComponent dependencies;

        private Builder() {
        }

        public Builder setDependencies(ActivityComponent activityComponent) {
            // A null component throws a NullPointerException here, so dependencies is non-null
            // after any successful call.
            this.dependencies = Preconditions.checkNotNull(activityComponent);
            return this;
        }

        public ActivityInjector build() {
            // Covers a Builder on which setDependencies was never called.
            if (dependencies == null) {
                throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
            }
            return new ReactActivityInjector(this);
        }

    }
}
