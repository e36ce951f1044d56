/*
 * Single-method contract implemented by TrpgWeaponActivityComponent, which sets the activity's
 * weapon model.
 */
package com.telvedex.mindlib.di.trpg;

import com.telvedex.mindlib.activity.trpg.TrpgWeaponActivity;

public interface TrpgWeaponActivityInjector {
    void inject(TrpgWeaponActivity instance);
}
