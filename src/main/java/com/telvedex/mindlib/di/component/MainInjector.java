/*
 * Declares the inject entry point MainComponent implements for MainActivity.
 */
package com.telvedex.mindlib.di.component;

import com.telvedex.mindlib.activity.MainActivity;

/**
 * MainActivity's Injector interface.
 */
public interface MainInjector {
    void inject(MainActivity mainActivity);
}
