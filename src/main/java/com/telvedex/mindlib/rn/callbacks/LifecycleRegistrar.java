/*
 * Contract for registering an ActionListener to receive start and stop hooks.
 */
package com.telvedex.mindlib.rn.callbacks;

public interface LifecycleRegistrar {

    void registerLifecycleCallback(ActionListener listener);

}
