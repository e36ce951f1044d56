/*
 * Single-method contract through which a TrpgRoleToolActivity instance is handed over for
 * injection.
 */
package com.telvedex.mindlib.di.trpg;

import com.telvedex.mindlib.activity.trpg.TrpgRoleToolActivity;

public interface TrpgRoleToolActivityInjector {
    void inject(TrpgRoleToolActivity instance);
}
