/*
 * Single-method contract through which a TrpgModuleActivity instance is handed over for injection.
 */
package com.telvedex.mindlib.di.trpg;

import com.telvedex.mindlib.activity.trpg.TrpgModuleActivity;

public interface TrpgModuleActivityInjector {
    void inject(TrpgModuleActivity instance);
}
