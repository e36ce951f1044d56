/*
 * Single-method contract implemented by UpdateTrpgModuleActivityComponent, which sets the
 * activity's module-update model.
 */
package com.telvedex.mindlib.di.trpg;

import com.telvedex.mindlib.activity.trpg.UpdateTrpgModuleActivity;

public interface UpdateTrpgModuleActivityInjector {
    void inject(UpdateTrpgModuleActivity instance);
}
