/*
 * Assigns an injected SkillListView to TrpgSkillActivity's presenter field; the class keeps no
 * state of its own.
 */
package com.telvedex.mindlib.activity.trpg;

import com.telvedex.mindlib.view.trpg.SkillListView;

public final class TrpgSkillActivity_MembersInjector {
   public static final void setSkillModel(TrpgSkillActivity activity, SkillListView presenter) {
      activity.presenter = presenter;
   }

   public TrpgSkillActivity_MembersInjector() {
   }
}
