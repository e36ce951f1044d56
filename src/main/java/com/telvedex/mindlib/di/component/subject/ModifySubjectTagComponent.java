/*
 * Declares the single injection entry point for ModifySubjectTagActivity.
 */
package com.telvedex.mindlib.di.component.subject;

import com.telvedex.mindlib.activity.subject.ModifySubjectTagActivity;

public interface ModifySubjectTagComponent {
    void inject(ModifySubjectTagActivity activity);
}
