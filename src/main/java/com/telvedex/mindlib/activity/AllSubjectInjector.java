/*
 * Hands an already-built TagView to AllSubjectActivity by writing it into its navigator field.
 */
package com.telvedex.mindlib.activity;

import com.telvedex.mindlib.inject.provider.TagView;

public final class AllSubjectInjector {

    public static void injectPresenter(AllSubjectActivity target, TagView navigator) {
        target.navigator = navigator;
    }
}
