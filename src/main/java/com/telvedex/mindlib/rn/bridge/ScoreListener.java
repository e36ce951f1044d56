/*
 * Relays a scoring dialog's clicks to one React Native callback. Cancel sends the module's cancel
 * result. Ok sends the module's ok result with the chosen score under score and the entered text
 * under reason.
 */
package com.telvedex.mindlib.rn.bridge;

import com.telvedex.mindlib.utils.ui.DialogUtilsV2;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableMap;

class ScoreListener implements DialogUtilsV2.OnScoreClickListener {
    final DialogModule module;
    final Callback callback;

    ScoreListener(DialogModule dialogModule, Callback callback) {
        this.module = dialogModule;
        this.callback = callback;
    }

    @Override
    public void onCancelButtonClick(int which) {
        callback.invoke(module.getCancelResult(which));
    }

    @Override
    public void onOkButtonClick(int which, String msg) {
        WritableMap result = module.getOkResult();
        // The two values from the click are both added to the same map before one invocation, so
        // JavaScript gets them together.
        result.putString("reason", msg);
        result.putInt("score", which);
        this.callback.invoke(result);
    }
}
