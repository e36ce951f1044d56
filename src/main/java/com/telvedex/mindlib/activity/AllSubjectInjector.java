package com.telvedex.mindlib.activity;

import com.telvedex.mindlib.inject.provider.AllSubjectPresenter;

public final class AllSubjectInjector {

    public static void injectPresenter(AllSubjectActivity target, AllSubjectPresenter navigator) {
        target.navigator = navigator;
    }
}
