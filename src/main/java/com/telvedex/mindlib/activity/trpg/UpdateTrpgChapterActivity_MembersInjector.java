/*
 * Assigns an injected ToolView to UpdateTrpgChapterActivity's presenter field; the class keeps no
 * state of its own.
 */
package com.telvedex.mindlib.activity.trpg;

import com.telvedex.mindlib.view.trpg.ToolView;

public final class UpdateTrpgChapterActivity_MembersInjector {
   public static final void setUpdateChapterModel(UpdateTrpgChapterActivity activity, ToolView presenter) {
      activity.presenter = presenter;
   }

   public UpdateTrpgChapterActivity_MembersInjector() {
   }
}
