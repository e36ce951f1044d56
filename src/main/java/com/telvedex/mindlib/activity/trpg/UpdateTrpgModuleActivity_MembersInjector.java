/*
 * Assigns an injected TrpgFileView to UpdateTrpgModuleActivity's presenter field; the class keeps
 * no state of its own.
 */
package com.telvedex.mindlib.activity.trpg;

import com.telvedex.mindlib.view.trpg.TrpgFileView;

public final class UpdateTrpgModuleActivity_MembersInjector {
   public static final void setUpdateModuleModel(UpdateTrpgModuleActivity activity, TrpgFileView presenter) {
      activity.presenter = presenter;
   }

   public UpdateTrpgModuleActivity_MembersInjector() {
   }
}
