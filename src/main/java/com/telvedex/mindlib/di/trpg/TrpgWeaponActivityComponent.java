/*
 * Supplies a TrpgWeaponActivity with its weapon model. The Builder must receive both an
 * IndexedItemBuilder module and an ActivityComponent before build() succeeds. During construction,
 * the ActivityComponent's getRepository() is wrapped as a Provider<ApiService> and fed with the
 * module into IndexedItemFactory. The result is wrapped in DoubleCheck, so one WeaponListView
 * exists per component. inject passes that object to the activity through setWeaponModel.
 */
package com.telvedex.mindlib.di.trpg;

import static dagger.internal.Preconditions.checkNotNull;

import com.telvedex.mindlib.activity.trpg.TrpgWeaponActivity;
import com.telvedex.mindlib.activity.trpg.TrpgWeaponActivity_MembersInjector;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.di.component.ActivityComponent;
import com.telvedex.mindlib.binding.factory.IndexedItemBuilder;
import com.telvedex.mindlib.binding.factory.IndexedItemFactory;
import com.telvedex.mindlib.view.trpg.WeaponListView;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class TrpgWeaponActivityComponent implements TrpgWeaponActivityInjector {
    /**
     * Cached after the first get(); all activities injected by this component receive the same
     * WeaponListView.
     */
    private Provider<WeaponListView> presenterProvider;

    private DependencyProvider dependencyProvider;

    private TrpgWeaponActivityComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Must exist before the factory is created, because IndexedItemFactory.create takes it as
        // an argument.
        this.dependencyProvider =
                new DependencyProvider(builder.dependency);

        // DoubleCheck memoizes the factory's output, so the factory runs at most once for this
        // component.
        this.presenterProvider = DoubleCheck.provider(IndexedItemFactory.create(builder.module, dependencyProvider));
    }

    @Override
    public void inject(TrpgWeaponActivity activity) {
        injectActivity(activity);
    }

    private TrpgWeaponActivity injectActivity(TrpgWeaponActivity instance) {

        // On the first injection this get() builds the WeaponListView; later calls return the
        // stored one.
        TrpgWeaponActivity_MembersInjector.setWeaponModel(
                instance, presenterProvider.get());
        return instance;
    }

    public static final class Builder {
        private IndexedItemBuilder module;
        private ActivityComponent dependency;

        private Builder() {
        }

        /**
         * Missing module is reported before a missing dependency; both messages use the fully
         * qualified class name followed by "must be set".
         */
        public TrpgWeaponActivityInjector build() {
            if (module == null) {
                throw new IllegalStateException(IndexedItemBuilder.class.getCanonicalName() + " must be set");
            }
            if (dependency == null) {
                throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
            }
            return new TrpgWeaponActivityComponent(this);
        }

        /**
         * Rejects null immediately with NullPointerException; calling it again overwrites the
         * earlier module.
         */
        public Builder module(IndexedItemBuilder module) {
            this.module = checkNotNull(module);
            return this;
        }

        /**
         * Stores the ActivityComponent only; construction is deferred to build().
         */
        public Builder initialize(ActivityComponent dependency) {
            this.dependency = checkNotNull(dependency);
            return this;
        }
    }

    private static class DependencyProvider implements Provider<ApiService> {
        private final ActivityComponent component;

        DependencyProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public ApiService get() {
            // Re-queries getRepository() on each call and throws NullPointerException with this
            // message if it returns null.
            return checkNotNull(
                    component.getRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
