/*
 * Assigns an injected TrpgRoleCardView to TrpgMyRoleCardActivity's presenter field; the class
 * keeps no state of its own.
 */
package com.telvedex.mindlib.activity.trpg;

import com.telvedex.mindlib.view.trpg.TrpgRoleCardView;

public final class TrpgMyRoleCardActivity_MembersInjector {
   public static final void setRoleCardModel(TrpgMyRoleCardActivity activity, TrpgRoleCardView presenter) {
      activity.presenter = presenter;
   }

   public TrpgMyRoleCardActivity_MembersInjector() {
   }
}
