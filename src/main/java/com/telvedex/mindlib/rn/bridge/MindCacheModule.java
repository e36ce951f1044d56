/*
 * Lets JavaScript read, write and delete string entries in named on-disk caches through
 * PrefsHelper and DiskCache. Each bridge method first needs a current Activity. Inside
 * doActionWithErrorHandler it then checks the request map, opens the cache named by cacheName and
 * answers through errorCallback or successCallback. All three requests carry cacheName. Reads and
 * deletes also take a keys array, and writes take a keyValues map and a positive cacheTime.
 */
package com.telvedex.mindlib.rn.bridge;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.prefs.PrefsHelper;
import com.telvedex.mindlib.utils.DiskCache;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

/**
 * 缓存模块
 */
public class MindCacheModule extends BaseRNModule {
    private static final String TAG = "MindCacheModule";

    public MindCacheModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void getString(ReadableMap map, Callback errorCallback, Callback successCallback) {
        // The Activity is read before the lambda and captured by it, because PrefsHelper.openPrefs
        // is given it. If there is none, the request fails at once through
        // handleActivityNullCallback.
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            AppLog.info(TAG, "getCurrentActivity is null, getString error");
            handleActivityNullCallback(errorCallback);
            return;
        }

        doActionWithErrorHandler(() -> {
            ReadableArray keys = safeGetArray(map, "keys");
            // Keys are checked before cacheName, so a request missing both reports only the keys
            // error.
            if (keys == null || keys.size() == 0) {
                handleErrorCallback(errorCallback, "keys is null or empty");
                return;
            }
            String cacheName = safeGetString(map, "cacheName");
            if (HtmlTextUtils.isEmptyString(cacheName)) {
                handleErrorCallback(errorCallback, "cacheName is null or empty");
                return;
            }
            DiskCache cache = PrefsHelper.openPrefs(currentActivity, cacheName);
            WritableMap result = new WritableNativeMap();
            // Each non-empty key maps to the value PrefsHelper.getString reads. Empty key strings
            // are skipped, so keys ["a", ""] give a result holding only "a". A key listed twice
            // just overwrites its own entry with the same value.
            for (int i = 0; i < keys.size(); i++) {
                String key = keys.getString(i);
                if (!HtmlTextUtils.isEmptyString(key)) {
                    String value = PrefsHelper.getString(cache, key);
                    result.putString(key, value);
                }
            }
            successCallback.invoke(result);
        }, errorCallback);
    }

    @ReactMethod
    public void putString(ReadableMap map, Callback errorCallback, Callback successCallback) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            AppLog.info(TAG, "getCurrentActivity is null, putString error");
            handleActivityNullCallback(errorCallback);
            return;
        }

        doActionWithErrorHandler(() -> {
            String cacheName = safeGetString(map, "cacheName");
            if (HtmlTextUtils.isEmptyString(cacheName)) {
                handleErrorCallback(errorCallback, "cacheName is null or empty");
                return;
            }
            DiskCache cache = PrefsHelper.openPrefs(currentActivity, cacheName);

            // cacheTime must be positive. A value of 0 or below rejects the whole request before
            // any entry is written.
            int cacheTime = safeGetInt(map, "cacheTime");
            if (cacheTime <= 0) {
                handleErrorCallback(errorCallback, "cacheTime invalid");
                return;
            }

            ReadableMap keyValues = safeGetMap(map, "keyValues");
            if (keyValues == null) {
                handleErrorCallback(errorCallback, "keyValues is null");
                return;
            }

            // Every entry is stored with the same cacheTime, one key at a time, so keys written
            // before a failing entry stay written.
            ReadableMapKeySetIterator keysIterator = keyValues.keySetIterator();
            while (keysIterator.hasNextKey()) {
                String key = keysIterator.nextKey();
                String value = keyValues.getString(key);
                PrefsHelper.putString(cache, key, value, cacheTime);
            }

            // Success is invoked with no arguments, so callers get no per-key outcome.
            successCallback.invoke();
        }, errorCallback);
    }

    @ReactMethod
    public void remove(ReadableMap map, Callback errorCallback, Callback successCallback) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            AppLog.info(TAG, "getCurrentActivity is null, remove error");
            handleActivityNullCallback(errorCallback);
            return;
        }

        doActionWithErrorHandler(() -> {
            ReadableArray keys = safeGetArray(map, "keys");
            if (keys == null || keys.size() == 0) {
                handleErrorCallback(errorCallback, "keys is null or empty");
                return;
            }
            String cacheName = safeGetString(map, "cacheName");
            if (HtmlTextUtils.isEmptyString(cacheName)) {
                handleErrorCallback(errorCallback, "cacheName is null or empty");
                return;
            }

            DiskCache cache = PrefsHelper.openPrefs(currentActivity, cacheName);
            WritableMap result = new WritableNativeMap();
            // Empty key strings are skipped, and success always receives an empty map whatever was
            // removed.
            for (int i = 0; i < keys.size(); i++) {
                String key = keys.getString(i);
                if (!HtmlTextUtils.isEmptyString(key)) {
                    PrefsHelper.remove(cache, key);
                }
            }
            successCallback.invoke(result);
        }, errorCallback);
    }

    /**
     * React Native exposes this module to JavaScript under the returned TAG, so changing TAG
     * renames the module for every caller.
     */
    @NonNull
    @Override
    public String getName() {
        return TAG;
    }

}
