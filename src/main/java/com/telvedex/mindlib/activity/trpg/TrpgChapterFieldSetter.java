/*
 * Assigns an injected TrpgModuleChapterView to TrpgChapterActivity's package-private presenter
 * field; the class holds no state.
 */
package com.telvedex.mindlib.activity.trpg;

import com.telvedex.mindlib.view.trpg.TrpgModuleChapterView;

public final class TrpgChapterFieldSetter {
   public static final void setChapterModel(TrpgChapterActivity activity, TrpgModuleChapterView presenter) {
      activity.presenter = presenter;
   }

   public TrpgChapterFieldSetter() {
   }
}
