/*
 * Base for React Native modules: turns thrown exceptions into {errorMsg} maps on an error
 * callback, runs work on the current activity's UI thread, reads typed values from a ReadableMap
 * with a default when a key is absent, and emits device events to JS.
 */
package com.telvedex.mindlib.rn.bridge;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.telvedex.mindlib.utils.AppLog;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public abstract class BaseRNModule extends ReactContextBaseJavaModule {
    private static final String TAG = "BaseRNModule";

    /**
     * Its run declares no checked exceptions, so only runtime exceptions reach the catch in
     * doActionWithErrorHandler.
     */
    public interface ThrowingAction {
        void run();
    }

    public BaseRNModule() {}

    /**
     * Any exception from the action is printed and passed on as {errorMsg: message}; the message
     * may be null.
     */
    protected void doActionWithErrorHandler(ThrowingAction action, Callback errorCallback) {
        try {
            action.run();
        } catch (Exception e) {
            e.printStackTrace();
            handleErrorCallback(errorCallback, e);
        }
    }

    /**
     * Invokes the callback with no check that the React instance is still active.
     */
    protected void handleErrorCallback(Callback errorCallback, String errorMsg) {
        WritableMap errorData = new WritableNativeMap();
        errorData.putString("errorMsg", errorMsg);
        errorCallback.invoke(errorData);
    }

    protected void handleActivityNullCallback(Callback errorCallback) {
        handleErrorCallback(errorCallback, "currentActivity is null");
    }

    protected void handleErrorCallback(Callback errorCallback, Exception e) {
        handleErrorCallback(errorCallback, e.getMessage());
    }

    /**
     * When there is no current activity the runnable is dropped with only a warning.
     */
    protected void doOnUiThread(Runnable runnable) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            AppLog.warn(TAG, "getCurrentActivity is null, doOnUiThread error");
            return;
        }
        activity.runOnUiThread(runnable);
    }

    /**
     * Returns 0 when options have no rootTag.
     */
    protected int getRootTag(ReadableMap options) {
        return safeGetInt(options, "rootTag", 0);
    }

    protected String safeGetString(ReadableMap readableMap, String key) {
        return safeGetString(readableMap, key, "");
    }

    /**
     * The default covers only absent keys; a key present with a null value still goes through
     * getString.
     */
    protected String safeGetString(ReadableMap readableMap, String key, String defValue) {
        return readableMap.hasKey(key) ? readableMap.getString(key) : defValue;
    }

    protected boolean safeGetBoolean(ReadableMap readableMap, String key) {
        return safeGetBoolean(readableMap, key, false);
    }

    protected boolean safeGetBoolean(ReadableMap readableMap, String key, boolean defValue) {
        return readableMap.hasKey(key) ? readableMap.getBoolean(key) : defValue;
    }

    protected int safeGetInt(ReadableMap readableMap, String key) {
        return safeGetInt(readableMap, key, 0);
    }

    protected int safeGetInt(ReadableMap readableMap, String key, int defValue) {
        return readableMap.hasKey(key) ? readableMap.getInt(key) : defValue;
    }

    protected double safeGetDouble(ReadableMap readableMap, String key) {
        return safeGetDouble(readableMap, key, 0);
    }

    protected double safeGetDouble(ReadableMap readableMap, String key, double defValue) {
        return readableMap.hasKey(key) ? readableMap.getDouble(key) : defValue;
    }

    @Nullable
    protected ReadableArray safeGetArray(ReadableMap readableMap, String key) {
        // Returns null when the key is absent.
        return readableMap.hasKey(key) ? readableMap.getArray(key) : null;
    }

    protected ReadableArray safeGetArray(ReadableMap readableMap, String key, ReadableArray defValue) {
        return readableMap.hasKey(key) ? readableMap.getArray(key) : defValue;
    }

    @Nullable
    protected ReadableMap safeGetMap(ReadableMap readableMap, String key) {
        return readableMap.hasKey(key) ? readableMap.getMap(key) : null;
    }

    /**
     * Sends the event to JS listeners of RCTDeviceEventEmitter; params may be null.
     */
    protected void sendEvent(String eventName, @Nullable WritableMap params) {
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }

    public BaseRNModule(@Nullable ReactApplicationContext reactContext) {
        super(reactContext);
    }
}
