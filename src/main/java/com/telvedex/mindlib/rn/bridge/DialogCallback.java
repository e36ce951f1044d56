/*
 * Forwards dialog button clicks to one React Native callback. Cancel passes DialogModule's cancel
 * result built from the clicked button index, and OK passes its OK result.
 */
package com.telvedex.mindlib.rn.bridge;

import com.telvedex.mindlib.utils.ui.DialogUtilsV2;
import com.facebook.react.bridge.Callback;

class DialogCallback implements DialogUtilsV2.OnDialogClickListener {
    final DialogModule module;
    final Callback callback;

    DialogCallback(DialogModule module, Callback callback) {
        this.module = module;
        this.callback = callback;
    }

    @Override
    public void onCancelButtonClick(int which) {
        callback.invoke(module.getCancelResult(which));
    }

    @Override
    public void onOkButtonClick() {
        callback.invoke(module.getOkResult());
    }
}
