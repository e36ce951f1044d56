/*
 * Assigns an injected WeaponListView to TrpgWeaponActivity's presenter field; the class keeps no
 * state of its own.
 */
package com.telvedex.mindlib.activity.trpg;

import com.telvedex.mindlib.view.trpg.WeaponListView;

public final class TrpgWeaponActivity_MembersInjector {
   public static final void setWeaponModel(TrpgWeaponActivity activity, WeaponListView presenter) {
      activity.presenter = presenter;
   }

   public TrpgWeaponActivity_MembersInjector() {
   }
}
