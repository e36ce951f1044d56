package com.telvedex.mindlib.di.app;

import com.telvedex.mindlib.api.BmobFileApi;
import com.telvedex.mindlib.presenter.PicturePresenter;
import com.telvedex.mindlib.inject.provider.ReminderView;

/**
 * Holds two fixed boolean switches and passes them, together with a BmobFileApi, into each
 * PicturePresenter it creates.
 */
public class FeatureFlags {

    private final boolean primaryEnabled;
    private final boolean secondaryEnabled;

    public FeatureFlags(boolean primaryEnabled, boolean secondaryEnabled) {
        this.primaryEnabled = primaryEnabled;
        this.secondaryEnabled = secondaryEnabled;
    }

    /**
     * Each call creates a new PicturePresenter, typed as ReminderView, with the same two flag
     * values.
     */
    public ReminderView createConfigSource(BmobFileApi api) {
        return new PicturePresenter(api, primaryEnabled, secondaryEnabled);
    }
}
