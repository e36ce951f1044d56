/*
 * Runs one-shot React Native callbacks kept on the owning LifecycleModule under a key. onStart
 * invokes and then removes the appear callback, and onStop does the same with the disappear
 * callback, so a callback stored under the key fires once and is then dropped.
 */
package com.telvedex.mindlib.rn.bridge;

import com.telvedex.mindlib.rn.callbacks.ActionListener;
import com.facebook.react.bridge.Callback;

class AppearCallbackHandler implements ActionListener {
    final LifecycleModule owner;
    final String key;

    AppearCallbackHandler(LifecycleModule owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void onStart() {
        Callback result = owner.onAppearCallbackMap.get(key);
        if (result != null) {
            result.invoke();
            owner.onAppearCallbackMap.remove(key);
        }
    }

    @Override
    public void onStop() {
        Callback result = owner.onDisappearCallbackMap.get(key);
        if (result != null) {
            result.invoke();
            owner.onDisappearCallbackMap.remove(key);
        }
    }
}
