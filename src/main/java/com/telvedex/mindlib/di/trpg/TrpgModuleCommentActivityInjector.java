/*
 * Single-method contract through which a TrpgModuleCommentActivity instance is handed over for
 * injection.
 */
package com.telvedex.mindlib.di.trpg;

import com.telvedex.mindlib.activity.trpg.TrpgModuleCommentActivity;

public interface TrpgModuleCommentActivityInjector {
    void inject(TrpgModuleCommentActivity instance);
}
