/*
 * Relays a loading dialog's button clicks to a React Native callback. After either button, it
 * clears the module's currentLoadingDialogId field.
 */
package com.telvedex.mindlib.rn.bridge;

import com.telvedex.mindlib.utils.ui.DialogUtilsV2;
import com.facebook.react.bridge.Callback;

class LoadingDialogListener implements DialogUtilsV2.OnDialogClickListener {
    final DialogModule module;
    final Callback callback;

    LoadingDialogListener(DialogModule dialogModule, Callback callback) {
        this.module = dialogModule;
        this.callback = callback;
    }

    @Override
    public void onCancelButtonClick(int which) {
        this.callback.invoke(module.getCancelResult(which));
        // The field is reset only after the callback is invoked, and it is reset on both the
        // cancel and the ok path, so whichever button ends the dialog leaves no id behind.
        module.currentLoadingDialogId = null;
    }

    @Override
    public void onOkButtonClick() {
        this.callback.invoke(module.getOkResult());
        module.currentLoadingDialogId = null;
    }
}
