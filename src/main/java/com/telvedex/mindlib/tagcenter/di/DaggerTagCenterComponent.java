/*
 * Wires a presenter of type UserTagView into TagCenterActivity. The Builder's tagCenterModule and
 * appComponent setters must both be called before build. The private constructor then runs
 * initialize, which feeds the Binder2 module and a repository-reading provider to BinderFactory.
 * DoubleCheck memoizes the result, so each inject on one component instance gets the same
 * UserTagView.
 */
package com.telvedex.mindlib.tagcenter.di;

import com.telvedex.mindlib.ui.usertag.UserTagView;
import com.telvedex.mindlib.activity.coincenter.TagCenterActivity;
import com.telvedex.mindlib.activity.coincenter.TagCenterPresenterInjector;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.di.component.ActivityComponent;
import com.telvedex.mindlib.factory.module.Binder2;
import com.telvedex.mindlib.factory.module.BinderFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Injects {@link TagCenterActivity}; needs a {@link Binder2} module and an {@link ActivityComponent}.
 */
public final class DaggerTagCenterComponent implements TagCenterInjector {

    private TagCenterProvider provider;
    private Provider<UserTagView> presenterProvider;

    public static Builder builder() {
        return new Builder();
    }

    private DaggerTagCenterComponent(Builder builder) {
        initialize(builder);
    }

    private void initialize(final Builder builder) {
        // The provider must exist before BinderFactory.create captures it on the next line.
        this.provider = new TagCenterProvider(builder.component);
        // Wrapping the factory in DoubleCheck means it is asked for a UserTagView at most once per
        // component.
        this.presenterProvider = DoubleCheck.provider(BinderFactory.create(builder.module, provider));
    }

    private TagCenterActivity injectActivity(TagCenterActivity instance) {
        // The first inject triggers the presenter's creation through get; later injects reuse the
        // cached instance.
        TagCenterPresenterInjector.setPresenter(instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void inject(TagCenterActivity target) {
        injectActivity(target);
    }

    public static final class Builder {
        private Binder2 module;
        private ActivityComponent component;

        private Builder() {
        }

        public Builder tagCenterModule(Binder2 module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(ActivityComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * The module is checked first, so when neither is set the exception names Binder2; a null
         * passed to either setter has already failed there.
         */
        public TagCenterInjector build() {
            if (module == null) {
                throw new IllegalStateException(Binder2.class.getCanonicalName() + " must be set");
            }
            if (component == null) {
                throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerTagCenterComponent(this);
        }
    }

    private static class TagCenterProvider implements Provider<ApiService> {
        private final ActivityComponent component;

        TagCenterProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public ApiService get() {
            // Calls getRepository on each get; a null result throws a NullPointerException with
            // this message.
            return Preconditions.checkNotNull(component.getRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
