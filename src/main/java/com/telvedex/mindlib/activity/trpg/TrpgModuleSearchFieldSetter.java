/*
 * Assigns an injected TrpgModuleSearchView to TrpgModuleSearchActivity's presenter field; the
 * class keeps no state.
 */
package com.telvedex.mindlib.activity.trpg;

import com.telvedex.mindlib.view.trpg.TrpgModuleSearchView;

public final class TrpgModuleSearchFieldSetter {
   public static final void setSearchModel(TrpgModuleSearchActivity activity, TrpgModuleSearchView presenter) {
      activity.presenter = presenter;
   }

   public TrpgModuleSearchFieldSetter() {
   }
}
