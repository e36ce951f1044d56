/*
 * Serves file transfers for JavaScript: it supplies the HTTP headers used for downloads and runs
 * batch uploads through BatchFileUploader. Both methods need a current Activity, which provides
 * the stored user credentials for the headers and is handed to the uploader. uploadFile turns the
 * JavaScript files array into FileUploadItem objects and starts one batch upload. It then converts
 * the uploader's callback results back into bridge maps and arrays for the caller.
 */
package com.telvedex.mindlib.rn.bridge;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.telvedex.mindlib.rn.page.BatchFileUploader;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.safety.JNISafeUtils;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件模块
 */
public class MindFileModule extends BaseRNModule {
    private static final String TAG = "MindFileModule";

    public MindFileModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void getDownloadHeaders(Callback errorCallback, Callback successCallback) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            handleActivityNullCallback(errorCallback);
            return;
        }

        // Cache-Control and the client-key header are always sent. The user-id and bearer
        // Authorization headers are added only when an object id exists and the token has at least
        // 32 characters, so a 20-character token yields just the first two headers.
        WritableMap map = new WritableNativeMap();
        map.putString("Cache-Control", "no-store");
        map.putString("X-Illu-Client-Key", JNISafeUtils.getSecretKey());
        String objectId = UserPrefs.getObjectId(currentActivity);
        String token = UserPrefs.getToken(currentActivity);
        if (!objectId.isEmpty() && token.length() >= 32) {
            map.putString("X-Illu-User-Id", objectId);
            map.putString("Authorization", "Bearer " + token);
        }

        // errorCallback is used only when there is no Activity; otherwise success receives the
        // header map.
        successCallback.invoke(map);
    }

    @ReactMethod
    public void uploadFile(ReadableMap map, Callback errorCallback, Callback successCallback) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            AppLog.info(TAG, "currentActivity is null, uploadFile error");
            handleActivityNullCallback(errorCallback);
            return;
        }

        ReadableArray files = safeGetArray(map, "files");
        boolean checkPermission = safeGetBoolean(map, "checkPermission");

        // Only a missing array is rejected. An empty array is passed on to the uploader as an
        // empty item list.
        if (files == null) {
            handleErrorCallback(errorCallback, "files is empty");
            return;
        }

        List<BatchFileUploader.FileUploadItem> items = new ArrayList<>(files.size());
        for (int i = 0; i < files.size(); i++) {
            ReadableMap fileMap = files.getMap(i);
            String path = safeGetString(fileMap, "path");
            String contentType = safeGetString(fileMap, "contentType");
            try {
                // A scene set on the file itself wins over the request-level imageScene. With
                // request scene A and two files, one carrying B and one with none, the items get B
                // and A.
                String imageScene;
                if (fileMap.hasKey("imageScene") && !fileMap.isNull("imageScene")) {
                    imageScene = safeGetString(fileMap, "imageScene");
                } else {
                    imageScene = safeGetString(map, "imageScene");
                }
                items.add(new BatchFileUploader.FileUploadItem(path, contentType, imageScene));
            } catch (IllegalArgumentException e) {
                handleErrorCallback(errorCallback, "图片上传场景无效");
                return;
            }
        }

        // The upload outcome comes back through this callback object rather than a return value,
        // and checkPermission is forwarded unchanged.
        BatchFileUploader.create().uploadFiles(
                currentActivity,
                items,
                checkPermission,
                new BatchFileUploader.FileUploadCallback() {
                    @Override
                    public void onSuccess(
                            List<BatchFileUploader.FileUploadResult> results,
                            List<String> errorPaths
                    ) {
                        // Partly failed batches still arrive here. Uploaded files become
                        // uploadBeans entries of url, filename and originPath, null results are
                        // skipped, and failed local paths go into errorPaths. A null list gives an
                        // empty array.
                        WritableMap resultMap = new WritableNativeMap();
                        WritableArray uploadBeans = new WritableNativeArray();
                        if (results != null) {
                            for (BatchFileUploader.FileUploadResult result : results) {
                                if (result == null) {
                                    continue;
                                }
                                WritableMap fileMap = new WritableNativeMap();
                                fileMap.putString("url", result.url);
                                fileMap.putString("filename", result.filename);
                                fileMap.putString("originPath", result.localPath);
                                uploadBeans.pushMap(fileMap);
                            }
                        }
                        resultMap.putArray("uploadBeans", uploadBeans);

                        WritableArray errorPathsArray = new WritableNativeArray();
                        if (errorPaths != null) {
                            for (String path : errorPaths) {
                                errorPathsArray.pushString(path);
                            }
                        }
                        resultMap.putArray("errorPaths", errorPathsArray);

                        // React Native allows each callback a single invocation and invoke can
                        // throw. The exception is logged here instead of propagating into the
                        // uploader.
                        try {
                            successCallback.invoke(resultMap);
                        } catch (Exception e) {
                            AppLog.warn(TAG, "uploadFile successCallback error, message: " + e.getMessage());
                        }
                    }

                    @Override
                    public void onError(String message) {
                        try {
                            // The uploader's message is passed as a plain string, unlike the map
                            // that success receives.
                            errorCallback.invoke(message);
                        } catch (Exception e) {
                            AppLog.warn(TAG, "uploadFile errorCallback error, message: " + e.getMessage());
                        }
                    }
                });
    }

    @NonNull
    @Override
    public String getName() {
        return TAG;
    }

}
