/*
 * Single-method contract through which a TrpgModuleCenterActivity instance is handed over for
 * injection.
 */
package com.telvedex.mindlib.di.trpg;

import com.telvedex.mindlib.activity.trpg.TrpgModuleCenterActivity;

public interface TrpgModuleCenterActivityInjector {
    void inject(TrpgModuleCenterActivity instance);
}
