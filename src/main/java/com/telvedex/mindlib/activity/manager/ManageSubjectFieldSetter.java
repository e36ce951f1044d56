/*
 * Static setters that assign ManageSubjectActivity's three package-private listener fields from
 * outside the class. onCreate later passes each value to the fragment paired with that view type,
 * so a listener left unset reaches its fragment as null.
 */
package com.telvedex.mindlib.activity.manager;

import com.telvedex.mindlib.view.user.ApplyView;
import com.telvedex.mindlib.view.user.SubjectApplyView;
import com.telvedex.mindlib.view.user.TrpgModuleView;

public final class ManageSubjectFieldSetter {
  public static void setModuleListener(ManageSubjectActivity instance,
      TrpgModuleView moduleListener) {
    instance.moduleListener = moduleListener;
  }

  public static void setSubjectListener(ManageSubjectActivity instance,
      ApplyView subjectListener) {
    instance.subjectListener = subjectListener;
  }

  public static void setApplyListener(ManageSubjectActivity instance,
      SubjectApplyView applyListener) {
    instance.applyListener = applyListener;
  }
}
