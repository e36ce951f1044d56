/*
 * Gives React Native image picking, previewing and uploading. Each method first gets the current
 * Activity and reports a missing one through the fail callback. The two pick methods turn the
 * options into a ReaderConfig or ReaderStyle, check the scene through setCategory, and then pass
 * that object to the Activity's PageLayoutHandler on the UI thread. openImage starts
 * PictureActivity with one URL or a list. uploadImage copies the paths, normalizes the scene,
 * checks the optional identity fields and turns BatchImageUploader results into one response map.
 */
package com.telvedex.mindlib.rn.bridge;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.telvedex.mindlib.activity.PictureActivity;
import com.telvedex.mindlib.rn.callbacks.PageLayoutHandler;
import com.telvedex.mindlib.rn.config.ReaderConfig;
import com.telvedex.mindlib.rn.config.ReaderStyle;
import com.telvedex.mindlib.rn.page.BatchImageUploader;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.ImageSceneUtils;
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

public class ImageModule extends BaseRNModule {

    private static final String TAG = "ImageModule";

    public ImageModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @NonNull
    public String getName() {
        return "ImageModule";
    }

    /**
     * 批量选择图片
     *
     * @param options  图片选择配置
     * @param fail     选择图片失败回调
     * @param complete 选择图片成功回调
     */
    @ReactMethod
    public void batchChooseImage(ReadableMap options, final Callback fail, final Callback complete) {
        final Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            AppLog.info(TAG, "currentActivity is null, batchChooseImage error");
            handleActivityNullCallback(fail);
            return;
        }

        // The picker is handed only to an Activity that implements PageLayoutHandler; any other
        // host gets an error on fail and no UI is shown.
        boolean current = currentActivity instanceof PageLayoutHandler;
        if (!current) {
            AppLog.info(TAG, "currentActivity is not RNImageBridge, batchChooseImage error");
            handleErrorCallback(fail, "currentActivity is not RNImageBridge, batchChooseImage error");
            return;
        }

        // 拆解选项
        boolean needCut = options.hasKey("cropImage") ? options.getBoolean("cropImage") : true;
        // Missing keys fall back to defaults: cropping on, a 1:1 ratio, maxImageSize 0 and a
        // maxCount of 1. For example, options {radioX: 16, radioY: 9} give a 16:9 ratio with
        // cropping still on and a single image.
        float radioX = options.hasKey("radioX") ? (float) options.getDouble("radioX") : 1;
        float radioY = options.hasKey("radioY") ? (float) options.getDouble("radioY") : 1;
        int maxImgSize = options.hasKey("maxImageSize") ? options.getInt("maxImageSize") : 0;
        int maxCount = options.hasKey("maxCount") ? options.getInt("maxCount") : 1;
        final ReaderConfig config = new ReaderConfig(needCut, maxImgSize, radioX, radioY, maxCount);
        // setCategory throws IllegalArgumentException for a scene it rejects. That ends the call
        // with the invalid-scene message before any work is queued on the UI thread.
        try {
            config.setCategory(safeGetString(options, "imageScene"));
        } catch (IllegalArgumentException e) {
            handleErrorCallback(fail, "图片上传场景无效");
            return;
        }

        // 切换到UI线程
        doOnUiThread(() -> ((PageLayoutHandler) currentActivity).applyLayout(config, new ImageResultHandler(ImageModule.this, complete, fail)));
    }

    /**
     * 选择图片
     *
     * @param options  图片选择配置
     * @param fail     选择图片失败回调
     * @param complete 选择图片成功回调
     */
    @ReactMethod
    public void chooseImage(ReadableMap options, final Callback fail, final Callback complete) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            AppLog.info(TAG, "currentActivity is null,chooseImage error");
            handleActivityNullCallback(fail);
            return;
        }

        boolean current = currentActivity instanceof PageLayoutHandler;
        if (!current) {
            AppLog.info(TAG, "currentActivity is not RNImageBridge, chooseImage error");
            handleErrorCallback(fail, "currentActivity is not RNImageBridge, chooseImage error");
            return;
        }

        // 拆解选项
        boolean needCut = options.hasKey("cropImage") ? options.getBoolean("cropImage") : true;
        float radioX = options.hasKey("radioX") ? (float) options.getDouble("radioX") : 1;
        float radioY = options.hasKey("radioY") ? (float) options.getDouble("radioY") : 1;
        int maxImgSize = options.hasKey("maxImageSize") ? options.getInt("maxImageSize") : 0;
        // This method reads no maxCount, so a ReaderStyle built from the four shared options
        // carries the settings instead of a ReaderConfig.
        ReaderStyle style = new ReaderStyle(needCut, maxImgSize, radioX, radioY);
        try {
            style.setCategory(safeGetString(options, "imageScene"));
        } catch (IllegalArgumentException e) {
            handleErrorCallback(fail, "图片上传场景无效");
            return;
        }

        // 切换到UI线程
        doOnUiThread(() -> ((PageLayoutHandler) currentActivity).applyStyle(style, (String fileUrl, String filename) -> {
            // Runs as the applyStyle result listener and passes the file URL and name to complete
            // as one map with keys fileUrl and filename.
            WritableMap callResponse = new WritableNativeMap();
            callResponse.putString("fileUrl", fileUrl);
            callResponse.putString("filename", filename);
            complete.invoke(callResponse);
        }));
    }

    /**
     * 预览图片
     *
     * @param options  图片预览配置
     * @param fail     预览图片失败回调
     * @param complete 预览图片成功回调
     */
    @ReactMethod
    public void openImage(ReadableMap options, final Callback fail, final Callback complete) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            AppLog.info(TAG, "openImage is null,openImage error");
            handleActivityNullCallback(fail);
            return;
        }

        // A non-empty imageList takes priority: when it has entries, the gallery path runs and
        // imageUrl is not used.
        String imageUrl = safeGetString(options, "imageUrl");
        ReadableArray imageList = safeGetArray(options, "imageList");
        int defaultIndex = options.hasKey("index") ? options.getInt("index") : 0;

        // imageList 与 imageUrl同时为空异常
        if ((imageList == null || imageList.size() == 0) && HtmlTextUtils.isEmptyString(imageUrl)) {
            handleErrorCallback(fail, "数据源为空，openImage执行失败");
            return;
        }

        // allowSave defaults to true when the key is absent. It chooses between the viewer start
        // methods that allow saving and those that do not.
        final boolean allowSave = safeGetBoolean(options, "allowSave", true);
        // 单张图片路径
        if (imageList == null || imageList.size() == 0) {
            // The single-image path runs when imageList is null or empty; imageUrl is then
            // non-empty because of the check above.
            if (allowSave) {
                PictureActivity.startSingle(currentActivity, imageUrl);
            } else {
                PictureActivity.startSingleWithoutSave(currentActivity, imageUrl);
            }
            // complete is invoked as soon as the viewer launch has been requested, without waiting
            // for the viewer to close.
            complete.invoke();
            return;
        }

        // 多张图片路径
        ArrayList<String> paths = new ArrayList<>(imageList.size());
        // Each element is read as a string. For example, imageList ['a.jpg', 'b.jpg'] with index 1
        // passes both paths and the index 1 to PictureActivity.
        for (int i = 0; i < imageList.size(); i++) {
            paths.add(imageList.getString(i));
        }

        final ArrayList<String> transportPaths = paths;
        final int finalDefaultIndex = defaultIndex;
        doOnUiThread(() -> {
            PictureActivity.startWithAllowSave(currentActivity, transportPaths, finalDefaultIndex, allowSave);
            complete.invoke();
        });
    }

    /**
     * 上传图片
     *
     * @param options  图片上传配置
     * @param fail     上传图片失败回调
     * @param complete 上传图片成功回调
     */
    @ReactMethod
    public void uploadImage(final ReadableMap options, final Callback fail, final Callback complete) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            AppLog.info(TAG, "uploadImage is null, openImage error");
            handleActivityNullCallback(fail);
            return;
        }

        // Only a missing array stops the call here; an empty array goes on to the uploader with an
        // empty path list.
        ReadableArray imagePathList = safeGetArray(options, "imagePaths");
        if (imagePathList == null) {
            handleErrorCallback(fail, "imagePaths is empty");
            return;
        }
        final List<String> imagePaths = new ArrayList<>(imagePathList.size());
        for (int i = 0; i < imagePathList.size(); i++) {
            imagePaths.add(imagePathList.getString(i));
        }
        final String category;
        try {
            // The scene is normalized before the upload. If normalizeScene throws
            // IllegalArgumentException, the call ends with the invalid-scene message.
            category = ImageSceneUtils.normalizeScene(safeGetString(options, "imageScene"));
        } catch (IllegalArgumentException e) {
            handleErrorCallback(fail, "图片上传场景无效");
            return;
        }
        // Identity checks apply when either key is present, and then both values must pass: a
        // non-empty user id and a session token of at least 32 characters. For example, supplying
        // only expectedUserId fails with the login-changed message, because the token check cannot
        // pass. Supplying neither key passes null for both values to the uploader.
        final boolean hasExpectedIdentity = options.hasKey("expectedUserId")
                || options.hasKey("expectedSessionToken");
        final String expectedUserId = hasExpectedIdentity ? safeGetString(options, "expectedUserId") : null;
        final String expectedSessionToken = hasExpectedIdentity ? safeGetString(options, "expectedSessionToken") : null;
        if (hasExpectedIdentity && (expectedUserId == null || expectedUserId.isEmpty()
                || expectedSessionToken == null || expectedSessionToken.length() < 32)) {
            handleErrorCallback(fail, "登录状态已变化，请重新选择图片");
            return;
        }

        // 执行上传流程
        BatchImageUploader.create().uploadImagesWithAuth(currentActivity, imagePaths, category, expectedUserId, expectedSessionToken, new BatchImageUploader.ImageUploadCallback() {
            // onSuccess can report a partial result: it carries both the uploaded entries and the
            // paths that failed, while onError reports only a message.
            @Override
            public void onSuccess(List<BatchImageUploader.ImageUploadResult> uploadedBeans, List<String> errorPaths) {
                WritableMap callResponse = new WritableNativeMap();

                WritableArray array = new WritableNativeArray();
                for (BatchImageUploader.ImageUploadResult uploadedBean : uploadedBeans) {
                    WritableMap map = new WritableNativeMap();
                    map.putString("url", uploadedBean.url);
                    map.putString("filename", uploadedBean.filename);
                    map.putString("originPath", uploadedBean.localPath);
                    // width and height are added only when both are positive, so the JS side must
                    // treat them as optional fields.
                    if (uploadedBean.width > 0 && uploadedBean.height > 0) {
                        map.putInt("width", uploadedBean.width);
                        map.putInt("height", uploadedBean.height);
                    }
                    array.pushMap(map);
                }
                callResponse.putArray("uploadBeans", array);

                WritableArray errorArray = new WritableNativeArray();
                // errorPaths is put into the response on every success, as an empty array when no
                // path failed.
                for (String errorPath : errorPaths) {
                    errorArray.pushString(errorPath);
                }
                callResponse.putArray("errorPaths", errorArray);

                complete.invoke(callResponse);
            }

            @Override
            public void onError(String errorMsg) {
                handleErrorCallback(fail, errorMsg);
            }
        });
    }
}
