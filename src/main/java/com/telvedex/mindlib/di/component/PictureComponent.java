/*
 * Supplies a PictureActivity with its ReminderView presenter. A Builder takes a FeatureFlags
 * module and an ActivityComponent dependency and checks both in build. initialize wraps the
 * dependency's getAllSubjectInjector result, typed BmobFileApi, as one provider and gives it with
 * the module to StoreProvider.create. DoubleCheck caches the result, and each inject passes that
 * same instance to PictureActivityInjector.injectPresenter.
 */
package com.telvedex.mindlib.di.component;

import com.telvedex.mindlib.activity.PictureActivity;
import com.telvedex.mindlib.activity.PictureActivityInjector;
import com.telvedex.mindlib.api.BmobFileApi;
import com.telvedex.mindlib.di.app.FeatureFlags;
import com.telvedex.mindlib.di.app.StoreProvider;
import com.telvedex.mindlib.inject.provider.ReminderView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PictureComponent implements PictureInjector {
    private ServiceProvider servicePresenter;
    /**
     * Created on the first get and reused on every later one from the same component, including
     * across several injected activities.
     */
    private Provider<ReminderView> viewModelProvider;

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.servicePresenter = new ServiceProvider(builder.dependency);
        this.viewModelProvider = DoubleCheck.provider(StoreProvider.create(builder.module, servicePresenter));
    }

    private PictureActivity injectPicture(PictureActivity instance) {
        PictureActivityInjector.injectPresenter(instance, viewModelProvider.get());
        return instance;
    }

    @Override
    public void inject(PictureActivity pictureActivity) {
        injectPicture(pictureActivity);
    }

    private PictureComponent(Builder builder) {
        initialize(builder);
    }


    /**
     * Null passed to either setter throws NullPointerException at once. build throws
     * IllegalStateException for a missing module first, then for a missing dependency.
     */
    public static final class Builder {
        private FeatureFlags module;

        private ActivityComponent dependency;

        private Builder() {
        }

        public Builder dependency(ActivityComponent component) {
            this.dependency = Preconditions.checkNotNull(component);
            return this;
        }

        public Builder module(FeatureFlags flags) {
            this.module = Preconditions.checkNotNull(flags);
            return this;
        }

        public PictureInjector build() {
            if (module == null) {
                throw new IllegalStateException(FeatureFlags.class.getCanonicalName() + " must be set");
            }
            if (dependency == null) {
                throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
            }
            return new PictureComponent(this);
        }
    }

    /**
     * Looks up the dependency on every get without caching. A null from getAllSubjectInjector
     * becomes a NullPointerException with the message shown.
     */
    private static class ServiceProvider implements Provider<BmobFileApi> {
        private final ActivityComponent dependency;

        ServiceProvider(ActivityComponent dependency) {
            this.dependency = dependency;
        }

        @Override
        public BmobFileApi get() {
            BmobFileApi provided = dependency.getAllSubjectInjector();
            return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
        }
    }
}
