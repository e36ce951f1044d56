/*
 * Turns a ResultCallback outcome into React Native callback calls. On success it packs the
 * parallel path, name and size lists into a map holding a "results" array. On failure it passes
 * the message to the owning ImageModule's error handler. Each handler holds one success and one
 * error callback, both fixed at construction.
 */
package com.telvedex.mindlib.rn.bridge;

import android.util.Size;

import com.telvedex.mindlib.rn.callbacks.ResultCallback;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import java.util.List;

class ImageResultHandler implements ResultCallback {
    final ImageModule module;
    final Callback successCallback;
    final Callback errorCallback;

    ImageResultHandler(ImageModule module, Callback successCallback, Callback errorCallback) {
        this.module = module;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
    }

    @Override
    public void onSuccess(List<String> paths, List<String> names, List<Size> sizes) {
        WritableMap resultMap = new WritableNativeMap();
        WritableArray resultArr = new WritableNativeArray();
        // All three lists are read by the same index, so names and sizes must be at least as long
        // as paths. For example, two paths give a results array of two maps.
        for (int i = 0; i < paths.size(); i++) {
            WritableMap map = new WritableNativeMap();
            map.putString("path", paths.get(i));
            map.putString("name", names.get(i));
            Size size = sizes.get(i);
            // A null size leaves width and height out of that entry instead of writing zeros.
            if (size != null) {
                map.putInt("width", size.getWidth());
                map.putInt("height", size.getHeight());
            }
            resultArr.pushMap(map);
        }
        resultMap.putArray("results", resultArr);
        successCallback.invoke(resultMap);
    }

    @Override
    public void onError(String msg) {
        module.handleErrorCallback(errorCallback, msg);
    }
}
