/*
 * Hands an already-built SettingsView to ArticleActivity by writing it into its navigator field.
 */
package com.telvedex.mindlib.activity;

import com.telvedex.mindlib.inject.provider.SettingsView;

public final class ArticleInjector {

    public static void injectPresenter(ArticleActivity target, SettingsView navigator) {
        target.navigator = navigator;
    }
}
