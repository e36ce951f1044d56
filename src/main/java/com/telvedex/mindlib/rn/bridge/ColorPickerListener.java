/*
 * Relays the color picker dialog's clicks to one React Native callback. Cancel sends the module's
 * cancel result for the pressed button. Ok sends the module's ok result with the picked color
 * string added under selectColor.
 */
package com.telvedex.mindlib.rn.bridge;

import com.telvedex.mindlib.utils.ui.DialogUtilsV2;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableMap;

class ColorPickerListener implements DialogUtilsV2.OnColorPickerClickListener {
    final DialogModule module;
    final Callback callback;

    ColorPickerListener(DialogModule dialogModule, Callback callback) {
        this.module = dialogModule;
        this.callback = callback;
    }

    @Override
    public void onCancelButtonClick(int which) {
        // The button index goes to the module, and the module builds the map that JavaScript
        // receives.
        callback.invoke(module.getCancelResult(which));
    }

    @Override
    public void onOkButtonClick(String msg) {
        WritableMap result = module.getOkResult();
        result.putString("selectColor", msg);
        this.callback.invoke(result);
    }
}
