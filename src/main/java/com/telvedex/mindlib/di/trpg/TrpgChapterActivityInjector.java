/*
 * Single-method contract through which a TrpgChapterActivity instance is handed over for
 * injection.
 */
package com.telvedex.mindlib.di.trpg;

import com.telvedex.mindlib.activity.trpg.TrpgChapterActivity;

public interface TrpgChapterActivityInjector {
    void inject(TrpgChapterActivity instance);
}
