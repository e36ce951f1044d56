/*
 * Single-method contract implemented by TrpgSkillActivityComponent, whose inject sets the
 * activity's skill model.
 */
package com.telvedex.mindlib.di.trpg;

import com.telvedex.mindlib.activity.trpg.TrpgSkillActivity;

public interface TrpgSkillActivityInjector {
    void inject(TrpgSkillActivity instance);
}
