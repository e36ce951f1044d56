/*
 * Writes the given ShareView into MainActivity's imManager, which is why that field is not
 * private.
 */
package com.telvedex.mindlib.activity;

import com.telvedex.mindlib.inject.provider.ShareView;

public final class MainActivityInjector {

    public static void injectPresenter(MainActivity target, ShareView imManager) {
        target.imManager = imManager;
    }
}
