/*
 * Provides three static setters, one for each pager presenter of TrpgModuleCenterActivity, each
 * writing a package-private field that onCreate later passes to the matching fragment.
 */
package com.telvedex.mindlib.activity.trpg;

import com.telvedex.mindlib.view.trpg.TrpgModuleDetailView;
import com.telvedex.mindlib.view.trpg.TrpgModuleListView;
import com.telvedex.mindlib.view.trpg.TrpgSearchView;

public final class TrpgModuleCenterFieldSetter {
   /**
    * allModuleModel is handed to the fragment on the first tab.
    */
   public static final void setAllModuleModel(TrpgModuleCenterActivity activity, TrpgModuleDetailView presenter) {
      activity.allModuleModel = presenter;
   }

   public static final void setMyModuleModel(TrpgModuleCenterActivity activity, TrpgSearchView presenter) {
      activity.myModuleModel = presenter;
   }

   public static final void setCollectModel(TrpgModuleCenterActivity activity, TrpgModuleListView presenter) {
      activity.collectModel = presenter;
   }

   public TrpgModuleCenterFieldSetter() {
   }
}
