/*
 * Hands an already-built SubjectView to AddArticleActivity by writing it into its navigator field.
 */
package com.telvedex.mindlib.activity;

import com.telvedex.mindlib.inject.provider.SubjectView;

public final class AddArticleInjector {

    public static void injectPresenter(AddArticleActivity target, SubjectView navigator) {
        target.navigator = navigator;
    }
}
