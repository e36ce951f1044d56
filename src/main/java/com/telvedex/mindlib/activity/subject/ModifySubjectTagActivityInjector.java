/*
 * Assigns a given presenter to a ModifySubjectTagActivity's package-private field from another
 * class in the same package.
 */
package com.telvedex.mindlib.activity.subject;

import com.telvedex.mindlib.view.series.SubjectTagView;

public final class ModifySubjectTagActivityInjector {
  public static void injectPresenter(ModifySubjectTagActivity instance, SubjectTagView presenter) {
    instance.presenter = presenter;
  }
}
