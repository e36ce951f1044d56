package com.telvedex.mindlib.activity;

import com.telvedex.mindlib.inject.provider.ToggleView;

public final class SplashInjector {

    public static void injectPresenter(SplashActivity target, ToggleView presenter) {
        target.presenter = presenter;
    }
}
