/*
 * Single-method contract through which a TrpgModuleSearchActivity instance is handed over for
 * injection.
 */
package com.telvedex.mindlib.di.trpg;

import com.telvedex.mindlib.activity.trpg.TrpgModuleSearchActivity;

public interface TrpgModuleSearchActivityInjector {
    void inject(TrpgModuleSearchActivity instance);
}
