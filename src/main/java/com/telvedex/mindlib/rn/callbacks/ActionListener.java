package com.telvedex.mindlib.rn.callbacks;

/**
 * Start and stop hooks, handed to LifecycleRegistrar.registerLifecycleCallback to receive lifecycle events.
 */
public interface ActionListener {

    void onStart();

    void onStop();

}
