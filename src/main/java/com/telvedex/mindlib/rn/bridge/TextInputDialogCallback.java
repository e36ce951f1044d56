/*
 * Delivers text input dialog results to a React Native callback. Cancel passes the module's cancel
 * result for the clicked index. OK takes the module's OK map and adds a textResults array holding
 * each entered string in order.
 */
package com.telvedex.mindlib.rn.bridge;

import com.telvedex.mindlib.utils.ui.DialogUtilsV2;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;

class TextInputDialogCallback implements DialogUtilsV2.OnTextInputClickListener {
    final DialogModule module;
    final Callback callback;

    TextInputDialogCallback(DialogModule module, Callback callback) {
        this.module = module;
        this.callback = callback;
    }

    @Override
    public void onCancelButtonClick(int which) {
        callback.invoke(module.getCancelResult(which));
    }

    @Override
    public void onOkButtonClick(String[] textResults) {
        WritableMap result = module.getOkResult();
        WritableArray data = new WritableNativeArray();
        // A null textResults array throws here, before the callback is invoked.
        for (String textResult : textResults) {
            data.pushString(textResult);
        }
        result.putArray("textResults", data);
        callback.invoke(result);
    }
}
