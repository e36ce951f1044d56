/*
 * Turns a single-choice dialog's result into one React Native callback invocation. Cancel passes
 * the clicked button index to the module's cancel result. Ok takes the module's ok result and adds
 * the selected item's index under selectIndex.
 */
package com.telvedex.mindlib.rn.bridge;

import com.telvedex.mindlib.utils.ui.DialogUtilsV2;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableMap;

class SingleChoiceListener implements DialogUtilsV2.OnSingleChoiceClickListener {
    final DialogModule module;
    final Callback callback;

    SingleChoiceListener(DialogModule dialogModule, Callback callback) {
        this.module = dialogModule;
        this.callback = callback;
    }

    @Override
    public void onCancelButtonClick(int which) {
        this.callback.invoke(module.getCancelResult(which));
    }

    @Override
    public void onOkButtonClick(int which) {
        WritableMap params = module.getOkResult();
        // JavaScript reads the choice from this key, so renaming it breaks existing callers.
        params.putInt("selectIndex", which);
        this.callback.invoke(params);
    }
}
