/*
 * Wires ModifySubjectTagActivity to a SubjectTagView presenter. The builder takes a TaskBinder and
 * a parent activity component. initialize builds two adapters over that parent, one yielding its
 * ApiService and one its ApiMarker. TaskBinderProvider combines both adapters with the binder into
 * a cached SubjectTagView. Each inject call passes that one view into the activity through
 * ModifySubjectTagActivityInjector. Both adapters query the parent only when their get is called,
 * not when the component is built.
 */
package com.telvedex.mindlib.di.component.subject;

import com.telvedex.mindlib.activity.subject.ModifySubjectTagActivity;
import com.telvedex.mindlib.activity.subject.ModifySubjectTagActivityInjector;
import com.telvedex.mindlib.api.ApiMarker;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.di.component.ActivityComponent;
import com.telvedex.mindlib.provider.query.TaskBinder;
import com.telvedex.mindlib.provider.query.TaskBinderProvider;
import com.telvedex.mindlib.view.series.SubjectTagView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModifySubjectTagComponentImpl implements ModifySubjectTagComponent {
    /**
     * Holds the ApiService adapter; TaskBinderProvider.create receives it right after the binder.
     */
    private ModifySubjectParentProvider tagProviderField;

    /**
     * Holds the ApiMarker adapter and is passed as the last argument to TaskBinderProvider.create.
     */
    private ModifySubjectTagProvider parentProviderField;

    private Provider<SubjectTagView> presenterProvider;

    private ModifySubjectTagComponentImpl(Builder builder) {

        initialize(builder);

    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.tagProviderField = new ModifySubjectParentProvider(builder.parentComponent);
        // Both adapters share the same parent reference; neither calls it here, so a parent whose
        // getters fail does not fail at build.
        this.parentProviderField = new ModifySubjectTagProvider(builder.parentComponent);
        // The provided instance is created once and cached for this component
        this.presenterProvider = DoubleCheck.provider(TaskBinderProvider.create(builder.module, tagProviderField, parentProviderField));
    }

    private ModifySubjectTagActivity injectModifySubjectTagActivity(ModifySubjectTagActivity instance) {
        // The first get builds the view; every later inject on this component receives that same
        // instance.
        ModifySubjectTagActivityInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void inject(ModifySubjectTagActivity activity) {
        injectModifySubjectTagActivity(activity);
    }

    // Exposes the parent component's ApiService as a provider
    private static class ModifySubjectParentProvider implements Provider<ApiService> {
        private final ActivityComponent component;

        ModifySubjectParentProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public ApiService get() {
            return Preconditions.checkNotNull(this.component.getRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    // Exposes the parent component's ApiMarker as a provider
    private static class ModifySubjectTagProvider implements Provider<ApiMarker> {
        private final ActivityComponent component;

        ModifySubjectTagProvider(ActivityComponent component) {
            this.component = component;
        }

        /**
         * Calls getArticleInjector on the parent at each get; a null result throws
         * NullPointerException with the message below, so the ApiMarker handed on is never null.
         */
        @Override
        public ApiMarker get() {
            return Preconditions.checkNotNull(this.component.getArticleInjector(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {
        private TaskBinder module;

        private ActivityComponent parentComponent;

        private Builder() {
        }

        public Builder mindComponent(ActivityComponent component) {
            this.parentComponent = Preconditions.checkNotNull(component);
            return this;
        }

        public ModifySubjectTagComponent build() {
            // The setters reject null, so this only catches a missing taskBinder call. The module
            // is checked before the parent component.
            if (module == null) {
                throw new IllegalStateException(TaskBinder.class.getCanonicalName() + " must be set");
            }
            if (parentComponent == null) {
                throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
            }
            return new ModifySubjectTagComponentImpl(this);
        }

        /**
         * Like mindComponent, throws NullPointerException on null; calling it twice keeps the last
         * binder.
         */
        public Builder taskBinder(TaskBinder module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
