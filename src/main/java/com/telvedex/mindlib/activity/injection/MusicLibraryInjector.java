/*
 * Single-method contract through which a MusicLibraryActivity receives its OfflineMusicView.
 */
package com.telvedex.mindlib.activity.injection;

import com.telvedex.mindlib.activity.tools.MusicLibraryActivity;

public interface MusicLibraryInjector {
    void inject(MusicLibraryActivity instance);
}
