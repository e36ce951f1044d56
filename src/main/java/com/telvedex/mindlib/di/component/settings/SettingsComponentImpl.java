/*
 * Wires SettingsActivity to a SettingsView presenter. A builder collects a stream module and a
 * parent activity component, and build checks that both were set. initialize then wraps the
 * parent's ApiService in a provider and passes it, with the module, to StreamProvider to get a
 * cached SettingsView provider. Each inject call hands that one cached view to
 * SettingsActivityInjector, so repeated injects on one component share one instance.
 */
package com.telvedex.mindlib.di.component.settings;

import com.telvedex.mindlib.activity.settings.SettingsActivity;
import com.telvedex.mindlib.activity.settings.SettingsActivityInjector;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.di.component.ActivityComponent;
import com.telvedex.mindlib.stream.binding.StreamModule;
import com.telvedex.mindlib.stream.binding.StreamProvider;
import com.telvedex.mindlib.ui.settings.SettingsView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsComponentImpl implements SettingsComponent {
    /**
     * Adapter over the parent component; it must exist before activityInjector is built, because
     * that provider takes it as an input.
     */
    private SettingsParentProvider dependencyProvider;

    private Provider<SettingsView> activityInjector;

    private SettingsComponentImpl(SettingsComponentBuilder builder) {

        initialize(builder);

    }

    public static SettingsComponentBuilder builder() {
        return new SettingsComponentBuilder();
    }

    private void initialize(final SettingsComponentBuilder builder) {
        this.dependencyProvider = new SettingsParentProvider(builder.parentComponent);
        // The provided instance is created once and cached for this component
        this.activityInjector = DoubleCheck.provider(StreamProvider.create(builder.appDependencies, dependencyProvider));
    }

    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
        // Only the first get builds the view; later gets return the same object, even for other
        // activities injected by this component.
        SettingsActivityInjector.injectPresenter(instance, activityInjector.get());
        return instance;
    }

    @Override
    public void inject(SettingsActivity activity) {
        injectSettingsActivity(activity);
    }

    public static final class SettingsComponentBuilder {
        private StreamModule appDependencies;

        private ActivityComponent parentComponent;

        private SettingsComponentBuilder() {
        }

        public SettingsComponentBuilder setParentComponent(ActivityComponent component) {
            this.parentComponent = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * Both setters already reject null, so these checks only catch a setter that was never
         * called; the module is checked first, so with neither set the message names StreamModule.
         */
        public SettingsComponent build() {
            if (appDependencies == null) {
                throw new IllegalStateException(StreamModule.class.getCanonicalName() + " must be set");
            }
            if (parentComponent == null) {
                throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
            }
            return new SettingsComponentImpl(this);
        }

        public SettingsComponentBuilder setAppDependencies(StreamModule appDependencies) {
            // Throws NullPointerException on null; calling this twice keeps the last module given.
            this.appDependencies = Preconditions.checkNotNull(appDependencies);
            return this;
        }
    }

    // Exposes the parent component's ApiService as a provider
    private static class SettingsParentProvider implements Provider<ApiService> {
        private final ActivityComponent component;

        SettingsParentProvider(ActivityComponent component) {
            this.component = component;
        }

        /**
         * Asks the parent for its repository on every call rather than once at construction; a
         * null answer raises NullPointerException with the message below.
         */
        @Override
        public ApiService get() {
            return Preconditions.checkNotNull(this.component.getRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
