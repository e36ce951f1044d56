package com.telvedex.mindlib.activity;

import com.telvedex.mindlib.inject.provider.MainPresenter;

public final class MainInjector {

    public static void injectPresenter(MainActivity target, MainPresenter imManager) {
        target.imManager = imManager;
    }
}
