/*
 * Assigns an injected TrpgSkillWeaponView to TrpgRoleToolActivity's presenter field; the class
 * keeps no state of its own.
 */
package com.telvedex.mindlib.activity.trpg;

import com.telvedex.mindlib.view.trpg.TrpgSkillWeaponView;

public final class TrpgRoleToolActivity_MembersInjector {
   public static final void setRoleToolModel(TrpgRoleToolActivity activity, TrpgSkillWeaponView presenter) {
      activity.presenter = presenter;
   }

   public TrpgRoleToolActivity_MembersInjector() {
   }
}
