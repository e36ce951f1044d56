package com.telvedex.mindlib.activity.tools;

import com.telvedex.mindlib.ui.offline.OfflineImageView;

public final class ImageLibraryInjector {
    /**
     * Writes the package-private presenter field, so it must stay in this package.
     */
    public static void inject(ImageLibraryActivity target, OfflineImageView presenter) {
        target.presenter = presenter;
    }
}
