/*
 * Single-method contract through which a TrpgOccupationActivity instance is handed over for
 * injection.
 */
package com.telvedex.mindlib.di.trpg;

import com.telvedex.mindlib.activity.trpg.TrpgOccupationActivity;

public interface TrpgOccupationActivityInjector {
    void inject(TrpgOccupationActivity instance);
}
