/*
 * Writes the given ToggleView into SplashActivity's presenter field, which therefore cannot be
 * private.
 */
package com.telvedex.mindlib.activity;

import com.telvedex.mindlib.inject.provider.ToggleView;

public final class SplashActivityInjector {

    public static void injectPresenter(SplashActivity target, ToggleView presenter) {
        target.presenter = presenter;
    }
}
