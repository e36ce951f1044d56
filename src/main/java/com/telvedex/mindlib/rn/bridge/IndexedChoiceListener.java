/*
 * Reports the outcome of a single-choice dialog through one React Native callback. Cancel yields
 * the module's cancel result. Ok yields the module's ok result with the chosen item index put
 * under selectIndex.
 */
package com.telvedex.mindlib.rn.bridge;

import com.telvedex.mindlib.utils.ui.DialogUtilsV2;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableMap;

class IndexedChoiceListener implements DialogUtilsV2.OnSingleChoiceClickListener {
    final DialogModule module;
    final Callback callback;

    IndexedChoiceListener(DialogModule dialogModule, Callback callback) {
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
        // The index is passed exactly as the dialog reports it, with no range check here.
        params.putInt("selectIndex", which);
        this.callback.invoke(params);
    }
}
