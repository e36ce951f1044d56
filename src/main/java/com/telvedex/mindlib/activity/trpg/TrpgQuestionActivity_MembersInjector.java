/*
 * Assigns an injected TrpgQuestionView to TrpgQuestionActivity's presenter field; the class keeps
 * no state of its own.
 */
package com.telvedex.mindlib.activity.trpg;

import com.telvedex.mindlib.view.trpg.TrpgQuestionView;

public final class TrpgQuestionActivity_MembersInjector {
   public static final void setQuestionModel(TrpgQuestionActivity activity, TrpgQuestionView presenter) {
      activity.presenter = presenter;
   }

   public TrpgQuestionActivity_MembersInjector() {
   }
}
