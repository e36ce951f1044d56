/*
 * Supplies the Application held by an AppModule. The instance get and the static provideInstance
 * both route through provideChecked.
 */
package com.telvedex.mindlib.di.app;

import android.app.Application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationProvider implements Provider<Application> {
    private final AppModule module;

    public ApplicationProvider(AppModule module) {
        this.module = module;
    }

    public static ApplicationProvider create(AppModule module) {
        return new ApplicationProvider(module);
    }

    public static Application provideInstance(AppModule module) {
        return provideChecked(module);
    }

    public static Application provideChecked(AppModule module) {
        // A null from getApplication throws a NullPointerException with this message instead of
        // reaching callers.
        return Preconditions.checkNotNull(module.getApplication(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Application get() {
        return provideInstance(module);
    }
}
