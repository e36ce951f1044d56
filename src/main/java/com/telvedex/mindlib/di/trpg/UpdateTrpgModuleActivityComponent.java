/*
 * Supplies an UpdateTrpgModuleActivity with its module-update model. The Builder needs a
 * FinalBinding module and an ActivityComponent, and build() rejects either being absent, checking
 * the module first. From the one ActivityComponent, the constructor builds a Provider<ApiService>
 * via getRepository() and a Provider<BmobFileApi> via getAllSubjectInjector(). It passes both,
 * with the module, to FinalBindingFactory and caches the result with DoubleCheck. Every inject
 * call on this component therefore receives the same TrpgFileView through setUpdateModuleModel.
 */
package com.telvedex.mindlib.di.trpg;

import static dagger.internal.Preconditions.checkNotNull;

import com.telvedex.mindlib.activity.trpg.UpdateTrpgModuleActivity;
import com.telvedex.mindlib.activity.trpg.UpdateTrpgModuleActivity_MembersInjector;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.api.BmobFileApi;
import com.telvedex.mindlib.di.component.ActivityComponent;
import com.telvedex.mindlib.binding.factory.FinalBinding;
import com.telvedex.mindlib.binding.factory.FinalBindingFactory;
import com.telvedex.mindlib.view.trpg.TrpgFileView;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class UpdateTrpgModuleActivityComponent implements UpdateTrpgModuleActivityInjector {
    /**
     * Returns one cached TrpgFileView for the life of this component once first requested.
     */
    private Provider<TrpgFileView> presenterProvider;

    private DependencyProvider dependencyProvider;

    /**
     * Separate from dependencyProvider but backed by the same ActivityComponent instance.
     */
    private ServiceProvider serviceProvider;

    private UpdateTrpgModuleActivityComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Both adapters must be assigned before presenterProvider, since
        // FinalBindingFactory.create takes them as arguments.
        this.dependencyProvider =
                new DependencyProvider(builder.dependency);

        this.serviceProvider =
                new ServiceProvider(builder.dependency);

        // The ApiService provider is passed before the BmobFileApi provider; DoubleCheck limits
        // factory use to one creation.
        this.presenterProvider =
                DoubleCheck.provider(FinalBindingFactory.create(builder.module, dependencyProvider, serviceProvider));
    }

    @Override
    public void inject(UpdateTrpgModuleActivity activity) {
        injectActivity(activity);
    }

    private UpdateTrpgModuleActivity injectActivity(UpdateTrpgModuleActivity instance) {

        // Triggers creation of the TrpgFileView on the first injection and reuses it afterward.
        UpdateTrpgModuleActivity_MembersInjector.setUpdateModuleModel(
                instance, presenterProvider.get());
        return instance;
    }

    public static final class Builder {
        private FinalBinding module;
        private ActivityComponent dependency;

        private Builder() {
        }

        /**
         * The module check runs before the dependency check, so with both unset the message names
         * FinalBinding.
         */
        public UpdateTrpgModuleActivityInjector build() {
            if (module == null) {
                throw new IllegalStateException(FinalBinding.class.getCanonicalName() + " must be set");
            }
            if (dependency == null) {
                throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
            }
            return new UpdateTrpgModuleActivityComponent(this);
        }

        /**
         * Null is rejected immediately with NullPointerException; a repeated call replaces the
         * stored module.
         */
        public Builder module(FinalBinding module) {
            this.module = checkNotNull(module);
            return this;
        }

        /**
         * Stores the ActivityComponent only; the adapters are built from it inside the
         * constructor.
         */
        public Builder initialize(ActivityComponent dependency) {
            this.dependency = checkNotNull(dependency);
            return this;
        }
    }

    private static class ServiceProvider implements Provider<BmobFileApi> {
        private final ActivityComponent component;

        ServiceProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public BmobFileApi get() {
            // getAllSubjectInjector() is called anew on each get(), and a null result raises
            // NullPointerException with this message.
            return checkNotNull(
                    component.getAllSubjectInjector(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class DependencyProvider implements Provider<ApiService> {
        private final ActivityComponent component;

        DependencyProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public ApiService get() {
            // getRepository() is called anew on each get(), and a null result raises
            // NullPointerException.
            return checkNotNull(
                    component.getRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
