/*
 * Declares the inject entry point SplashComponent implements for SplashActivity.
 */
package com.telvedex.mindlib.di.component;

import com.telvedex.mindlib.activity.SplashActivity;

/**
 * SplashActivity's Injector interface.
 */
public interface SplashInjector {
    void inject(SplashActivity splashActivity);
}
