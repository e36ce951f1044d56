/*
 * Declares the inject entry point that PictureComponent implements for PictureActivity.
 */
package com.telvedex.mindlib.di.component;

import com.telvedex.mindlib.activity.PictureActivity;

/**
 * PictureActivity's Injector interface.
 */
public interface PictureInjector {
    void inject(PictureActivity pictureActivity);
}
