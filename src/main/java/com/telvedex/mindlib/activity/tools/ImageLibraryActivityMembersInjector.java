/*
 * Stores the given OfflineImageView in an ImageLibraryActivity's presenter field by direct
 * assignment, with no checks.
 */
package com.telvedex.mindlib.activity.tools;

import com.telvedex.mindlib.ui.offline.OfflineImageView;

public final class ImageLibraryActivityMembersInjector {
    public static void injectImageView(ImageLibraryActivity target, OfflineImageView presenter) {
        target.presenter = presenter;
    }
}
