/*
 * Assigns an injected TrpgOccupationView to TrpgOccupationActivity's presenter field; the class
 * keeps no state of its own.
 */
package com.telvedex.mindlib.activity.trpg;

import com.telvedex.mindlib.view.trpg.TrpgOccupationView;

public final class TrpgOccupationActivity_MembersInjector {
   public static final void setOccupationModel(TrpgOccupationActivity activity, TrpgOccupationView presenter) {
      activity.presenter = presenter;
   }

   public TrpgOccupationActivity_MembersInjector() {
   }
}
