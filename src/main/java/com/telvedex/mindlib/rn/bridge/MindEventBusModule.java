/*
 * Forwards an event from JavaScript to RnEventEmitter as a LabeledKeyValue built from the event
 * name, data and extra data. Unlike the other bridge modules it needs no current Activity, so it
 * can post even when no screen is attached.
 */
package com.telvedex.mindlib.rn.bridge;

import androidx.annotation.NonNull;

import com.telvedex.mindlib.rn.page.RnEventEmitter;
import com.telvedex.mindlib.rn.params.LabeledKeyValue;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

/**
 * 事件总线模块
 */
public class MindEventBusModule extends BaseRNModule {
    private static final String TAG = "MindEventBusModule";

    public MindEventBusModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void post(ReadableMap map, Callback errorCallback, Callback successCallback) {
        String rnEventName = safeGetString(map, "rnEventName");
        String rnEventData = safeGetString(map, "rnEventData");
        String rnExtraData = safeGetString(map, "rnExtraData");

        // Only the event name is required. Data and extra data are passed on exactly as read, even
        // when empty.
        if (HtmlTextUtils.isEmptyString(rnEventName)) {
            AppLog.warn(TAG, "post, rnEventName is Empty");
            String msg = "post, rnEventName is Empty";
            handleErrorCallback(errorCallback, msg);
            return;
        }
        RnEventEmitter.sendEvent(new LabeledKeyValue(rnEventName, rnEventData, rnExtraData));
        // Success is reported as soon as sendEvent returns and says nothing about whether any
        // listener handled the event.
        successCallback.invoke();
    }

    @NonNull
    @Override
    public String getName() {
        return TAG;
    }

}
