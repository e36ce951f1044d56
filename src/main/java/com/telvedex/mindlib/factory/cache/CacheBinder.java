package com.telvedex.mindlib.factory.cache;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.view.copyright.CopyrightPresenter;
import com.telvedex.mindlib.view.copyright.CopyrightView;
import com.telvedex.mindlib.presenter.copyright.CopyrightListPresenter;

public class CacheBinder {
    private CopyrightPresenter store;
    private String key;
    private int minValue;
    private int maxValue;

    public CacheBinder(CopyrightPresenter store, String key, int minValue, int maxValue) {
        this.store = store;
        this.key = key;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    /**
     * Passes all four stored values unchanged, with minValue before maxValue, and returns a new
     * presenter on every call.
     */
    public CopyrightView bind(ApiService apiService) {
        return new CopyrightListPresenter(store, apiService, key, minValue, maxValue);
    }
}
