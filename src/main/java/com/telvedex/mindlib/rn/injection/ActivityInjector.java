/*
 * Contract for supplying dependencies to a MindReactActivity; ReactActivityInjector implements it.
 */
package com.telvedex.mindlib.rn.injection;

import com.telvedex.mindlib.rn.MindReactActivity;

public interface ActivityInjector {

    void inject(MindReactActivity instance);

}
