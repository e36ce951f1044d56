/*
 * Relays a reward dialog's clicks to one React Native callback. Cancel sends the module's cancel
 * result for the button index. Ok sends the module's ok result with the dialog's integer added
 * under coin.
 */
package com.telvedex.mindlib.rn.bridge;

import com.telvedex.mindlib.utils.ui.DialogUtilsV2;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableMap;

class RewardListener implements DialogUtilsV2.OnRewardClickListener {
    final DialogModule module;
    final Callback callback;

    RewardListener(DialogModule dialogModule, Callback callback) {
        this.module = dialogModule;
        this.callback = callback;
    }

    @Override
    public void onCancelButtonClick(int which) {
        callback.invoke(module.getCancelResult(which));
    }

    @Override
    public void onOkButtonClick(int msg) {
        WritableMap result = module.getOkResult();
        // Despite the parameter name, the value is an int and is stored as a number, not a string.
        result.putInt("coin", msg);
        this.callback.invoke(result);
    }
}
