/*
 * Keeps a ProgressListener and, on each create call, builds a new MainPresenter from it and the
 * supplied ApiMarker and ApiService, returned as a ShareView.
 */
package com.telvedex.mindlib.di.app;

import com.telvedex.mindlib.api.ApiMarker;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.inject.provider.ProgressListener;
import com.telvedex.mindlib.inject.provider.ShareView;
import com.telvedex.mindlib.presenter.MainPresenter;

public class ClientFactory {

    private ProgressListener progressListener;

    public ClientFactory(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public ShareView create(ApiMarker apiMarker, ApiService apiService) {
        return new MainPresenter(progressListener, apiMarker, apiService);
    }
}
