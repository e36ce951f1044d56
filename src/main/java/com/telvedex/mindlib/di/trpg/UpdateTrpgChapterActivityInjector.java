/*
 * Single-method contract implemented by UpdateTrpgChapterActivityComponent, which sets the
 * activity's chapter-update model.
 */
package com.telvedex.mindlib.di.trpg;

import com.telvedex.mindlib.activity.trpg.UpdateTrpgChapterActivity;

public interface UpdateTrpgChapterActivityInjector {
    void inject(UpdateTrpgChapterActivity instance);
}
