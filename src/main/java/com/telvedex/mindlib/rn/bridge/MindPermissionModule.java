/*
 * Asks the user for Android runtime permissions named by JavaScript and reports the outcome
 * through PermissionHelper. requestPermission copies the permissions array into a String array and
 * builds a PermissionRequest with it and the rationale. It registers the granted and denied
 * handlers, then calls request(). The granted handler reports through successCallback, and the
 * denied handler reports through errorCallback.
 */
package com.telvedex.mindlib.rn.bridge;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.PermissionHelper;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

/**
 * 权限模块
 */
public class MindPermissionModule extends BaseRNModule {
    private static final String TAG = "MindPermissionModule";

    public MindPermissionModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void requestPermission(ReadableMap map, Callback errorCallback, Callback successCallback) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            AppLog.info(TAG, "currentActivity is null, uploadFile error");
            handleActivityNullCallback(errorCallback);
            return;
        }

        ReadableArray permissions = safeGetArray(map, "permissions");
        String rationale = safeGetString(map, "rationale");

        if (permissions == null || permissions.size() == 0) {
            handleErrorCallback(errorCallback, "permissions is empty");
            return;
        }

        // Each entry is read as a string, and the array keeps the order JavaScript sent.
        String[] array = new String[permissions.size()];
        for (int i = 0; i < permissions.size(); i++) {
            array[i] = permissions.getString(i);
        }
        PermissionHelper.PermissionRequest request = PermissionHelper.PermissionRequest.with(currentActivity);
        request.permissions(array);
        request.rationale(rationale);

        // Success receives the permission list and the allGranted flag exactly as PermissionHelper
        // passes them to this handler.
        request.onGranted((permissionList, allGranted) -> {
            WritableMap result = new WritableNativeMap();
            WritableArray permissionArray = new WritableNativeArray();
            for (String permission : permissionList) {
                permissionArray.pushString(permission);
            }
            result.putArray("permissions", permissionArray);
            result.putBoolean("allGranted", allGranted);
            successCallback.invoke(result);
        });

        // Denial goes to errorCallback as a map, not a message string. The map carries the
        // permission list and the doNotAskAgain flag, so callers must handle both shapes on the
        // error path.
        request.onDenied((permissionList, doNotAskAgain) -> {
            WritableMap result = new WritableNativeMap();
            WritableArray permissionArray = new WritableNativeArray();
            for (String permission : permissionList) {
                permissionArray.pushString(permission);
            }
            result.putArray("permissions", permissionArray);
            result.putBoolean("doNotAskAgain", doNotAskAgain);
            errorCallback.invoke(result);
        });

        // request() runs last, after the permissions, rationale and both handlers have been set on
        // the request.
        request.request();
    }

    @NonNull
    @Override
    public String getName() {
        return TAG;
    }

}
