package com.telvedex.mindlib.activity.tools;

import com.telvedex.mindlib.ui.offline.OfflineMusicView;

public final class MusicLibraryInjector {
    /**
     * Writes the package-private presenter field, so it must stay in this package.
     */
    public static void inject(MusicLibraryActivity target, OfflineMusicView presenter) {
        target.presenter = presenter;
    }
}
