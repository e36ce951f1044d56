/*
 * Exposes one MindApplication as both a Context and an Application; both getters return the same
 * object given to the constructor.
 */
package com.telvedex.mindlib.di.app;

import android.app.Application;
import android.content.Context;

import com.telvedex.mindlib.app.MindApplication;

public class AppModule {

    private MindApplication mindApplication;

    public AppModule(MindApplication mindApplication) {
        this.mindApplication = mindApplication;
    }

    public Context getContext() {
        return mindApplication;
    }

    public Application getApplication() {
        return mindApplication;
    }
}
