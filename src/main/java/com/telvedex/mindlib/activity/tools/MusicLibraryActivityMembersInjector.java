/*
 * Stores the given OfflineMusicView in a MusicLibraryActivity's presenter field by direct
 * assignment, with no checks.
 */
package com.telvedex.mindlib.activity.tools;

import com.telvedex.mindlib.ui.offline.OfflineMusicView;

public final class MusicLibraryActivityMembersInjector {
    public static void injectMusicView(MusicLibraryActivity target, OfflineMusicView presenter) {
        target.presenter = presenter;
    }
}
