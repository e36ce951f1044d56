package com.telvedex.mindlib.di.app;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.presenter.SplashPresenter;
import com.telvedex.mindlib.inject.provider.ConfigEditorView;
import com.telvedex.mindlib.inject.provider.ToggleView;

/**
 * Keeps one ConfigEditorView from construction and pairs it with a given ApiService in each
 * SplashPresenter it creates.
 */
public class SessionModule {

    private ConfigEditorView config;

    public SessionModule(ConfigEditorView config) {
        this.config = config;
    }

    /**
     * Every call creates a new SplashPresenter, and all of them share the same config object.
     */
    public ToggleView createRequestHandler(ApiService settingsApi) {
        return new SplashPresenter(config, settingsApi);
    }
}
