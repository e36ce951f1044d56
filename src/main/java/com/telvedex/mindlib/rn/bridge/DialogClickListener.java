/*
 * Relays a plain two-button dialog to one React Native callback. Cancel sends the module's cancel
 * result for the clicked button index, and ok sends the module's ok result unchanged.
 */
package com.telvedex.mindlib.rn.bridge;

import com.telvedex.mindlib.utils.ui.DialogUtilsV2;
import com.facebook.react.bridge.Callback;

class DialogClickListener implements DialogUtilsV2.OnDialogClickListener {
    final DialogModule module;
    final Callback callback;

    DialogClickListener(DialogModule dialogModule, Callback callback) {
        this.module = dialogModule;
        this.callback = callback;
    }

    @Override
    public void onCancelButtonClick(int which) {
        // A React Native Callback permits only one invocation, so one button press per listener is
        // all this can report.
        this.callback.invoke(module.getCancelResult(which));
    }

    @Override
    public void onOkButtonClick() {
        this.callback.invoke(module.getOkResult());
    }
}
