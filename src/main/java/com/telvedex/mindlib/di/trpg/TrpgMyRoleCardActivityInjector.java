/*
 * Single-method contract through which a TrpgMyRoleCardActivity instance is handed over for
 * injection.
 */
package com.telvedex.mindlib.di.trpg;

import com.telvedex.mindlib.activity.trpg.TrpgMyRoleCardActivity;

public interface TrpgMyRoleCardActivityInjector {
    void inject(TrpgMyRoleCardActivity instance);
}
