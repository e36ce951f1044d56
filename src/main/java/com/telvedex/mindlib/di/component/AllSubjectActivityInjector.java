/*
 * Contract for injecting dependencies into an AllSubjectActivity instance.
 */
package com.telvedex.mindlib.di.component;

import com.telvedex.mindlib.activity.AllSubjectActivity;

public interface AllSubjectActivityInjector {
    void inject(AllSubjectActivity context);
}
