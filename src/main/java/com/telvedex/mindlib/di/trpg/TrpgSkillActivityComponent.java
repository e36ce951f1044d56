/*
 * Supplies a TrpgSkillActivity with its skill model. The Builder collects a
 * DoubleIndexedItemBuilder module and an ActivityComponent, and build() refuses to continue unless
 * both are set. The constructor then wires DependencyProvider, which turns the ActivityComponent's
 * getRepository() into a Provider<ApiService>, into DoubleIndexedItemFactory. It wraps that
 * factory in DoubleCheck, so one SkillListView is created per component. Each inject call hands
 * that cached object to the activity through setSkillModel.
 */
package com.telvedex.mindlib.di.trpg;

import static dagger.internal.Preconditions.checkNotNull;

import com.telvedex.mindlib.activity.trpg.TrpgSkillActivity;
import com.telvedex.mindlib.activity.trpg.TrpgSkillActivity_MembersInjector;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.di.component.ActivityComponent;
import com.telvedex.mindlib.binding.factory.DoubleIndexedItemBuilder;
import com.telvedex.mindlib.binding.factory.DoubleIndexedItemFactory;
import com.telvedex.mindlib.view.trpg.SkillListView;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class TrpgSkillActivityComponent implements TrpgSkillActivityInjector {
    /**
     * Memoized: the first get() builds the SkillListView, and every later get() on this component
     * returns that same object.
     */
    private Provider<SkillListView> presenterProvider;

    private DependencyProvider dependencyProvider;

    private TrpgSkillActivityComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Created before presenterProvider because the factory below is given this provider as its
        // ApiService source.
        this.dependencyProvider =
                new DependencyProvider(builder.dependency);

        // Without DoubleCheck, each get() would go back to the factory; with it, repeated
        // injections share the first result.
        this.presenterProvider =
                DoubleCheck.provider(DoubleIndexedItemFactory.create(builder.module, dependencyProvider));
    }

    @Override
    public void inject(TrpgSkillActivity activity) {
        // The instance returned by injectActivity is dropped, since inject is declared void.
        injectActivity(activity);
    }

    private TrpgSkillActivity injectActivity(TrpgSkillActivity instance) {

        // The first injection triggers creation through the factory chain; later injections by
        // this component reuse the cached SkillListView.
        TrpgSkillActivity_MembersInjector.setSkillModel(instance, presenterProvider.get());
        return instance;
    }

    public static final class Builder {
        private DoubleIndexedItemBuilder module;
        private ActivityComponent dependency;

        private Builder() {
        }

        /**
         * The module is checked first, so when both fields are missing the message names
         * DoubleIndexedItemBuilder, for example
         * "com.telvedex.mindlib.binding.factory.DoubleIndexedItemBuilder must be set".
         */
        public TrpgSkillActivityInjector build() {
            if (module == null) {
                throw new IllegalStateException(DoubleIndexedItemBuilder.class.getCanonicalName() + " must be set");
            }
            if (dependency == null) {
                throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
            }
            return new TrpgSkillActivityComponent(this);
        }

        /**
         * A null argument throws NullPointerException here, so build() only ever sees null when
         * this setter was never called; a second call replaces the first value.
         */
        public Builder module(DoubleIndexedItemBuilder module) {
            this.module = checkNotNull(module);
            return this;
        }

        /**
         * Only stores the ActivityComponent; nothing is wired until build() runs.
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
            // The component is asked on every get(); a null repository raises NullPointerException
            // with this message instead of being passed on.
            return checkNotNull(
                    component.getRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
