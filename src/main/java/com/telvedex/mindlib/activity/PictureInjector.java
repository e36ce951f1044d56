package com.telvedex.mindlib.activity;

import com.telvedex.mindlib.inject.provider.PicturePresenter;

public final class PictureInjector {

    public static void injectPresenter(PictureActivity target, PicturePresenter drawingHelper) {
        target.drawingHelper = drawingHelper;
    }
}
