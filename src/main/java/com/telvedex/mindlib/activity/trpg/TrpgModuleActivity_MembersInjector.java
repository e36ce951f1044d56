/*
 * Assigns an injected TrpgModuleManageView to TrpgModuleActivity's package-private presenter
 * field; the class holds no state of its own.
 */
package com.telvedex.mindlib.activity.trpg;

import com.telvedex.mindlib.view.trpg.TrpgModuleManageView;

public final class TrpgModuleActivity_MembersInjector {
   public static final void setModuleModel(TrpgModuleActivity activity, TrpgModuleManageView presenter) {
      activity.presenter = presenter;
   }

   public TrpgModuleActivity_MembersInjector() {
   }
}
