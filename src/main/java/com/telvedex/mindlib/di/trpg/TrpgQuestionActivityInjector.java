/*
 * Single-method contract through which a TrpgQuestionActivity instance is handed over for
 * injection.
 */
package com.telvedex.mindlib.di.trpg;

import com.telvedex.mindlib.activity.trpg.TrpgQuestionActivity;

public interface TrpgQuestionActivityInjector {
    void inject(TrpgQuestionActivity instance);
}
