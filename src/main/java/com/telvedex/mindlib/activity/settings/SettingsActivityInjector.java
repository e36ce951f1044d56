/*
 * Assigns SettingsActivity's presenter from a static method, which works only because the class
 * shares the field's package.
 */
package com.telvedex.mindlib.activity.settings;

import com.telvedex.mindlib.ui.settings.SettingsView;

public final class SettingsActivityInjector {
    public static void injectPresenter(SettingsActivity instance, SettingsView presenter) {
        instance.presenter = presenter;
    }

}
