/*
 * Single-method contract through which an ImageLibraryActivity receives its OfflineImageView.
 */
package com.telvedex.mindlib.activity.injection;

import com.telvedex.mindlib.activity.tools.ImageLibraryActivity;

public interface ImageLibraryInjector {
    void inject(ImageLibraryActivity instance);
}
