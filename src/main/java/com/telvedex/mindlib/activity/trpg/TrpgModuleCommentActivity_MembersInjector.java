/*
 * Assigns an injected TrpgCommentView to TrpgModuleCommentActivity's presenter field; the class
 * keeps no state of its own.
 */
package com.telvedex.mindlib.activity.trpg;

import com.telvedex.mindlib.view.trpg.TrpgCommentView;

public final class TrpgModuleCommentActivity_MembersInjector {
   public static final void setCommentModel(TrpgModuleCommentActivity activity, TrpgCommentView presenter) {
      activity.presenter = presenter;
   }

   public TrpgModuleCommentActivity_MembersInjector() {
   }
}
