/*
 * Declares the single injection entry point for SettingsActivity.
 */
package com.telvedex.mindlib.di.component.settings;

import com.telvedex.mindlib.activity.settings.SettingsActivity;

public interface SettingsComponent {
    void inject(SettingsActivity activity);
}
