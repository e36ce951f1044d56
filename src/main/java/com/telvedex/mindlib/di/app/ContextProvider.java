/*
 * Supplies the Context held by an AppModule. The instance get and the static provideInstance both
 * route through provideChecked.
 */
package com.telvedex.mindlib.di.app;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextProvider implements Provider<Context> {
    private final AppModule module;

    public ContextProvider(AppModule module) {
        this.module = module;
    }

    public static ContextProvider create(AppModule module) {
        return new ContextProvider(module);
    }

    public static Context provideInstance(AppModule module) {
        return provideChecked(module);
    }

    public static Context provideChecked(AppModule module) {
        // A null from getContext throws a NullPointerException with this message instead of
        // reaching callers.
        return Preconditions.checkNotNull(module.getContext(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Context get() {
        return provideInstance(module);
    }
}
