/*
 * Runs one image-picking session at a time for a React Native page. chooseImages checks storage
 * and permission and then opens the gallery. handleBatchChooseResult filters the picked files by
 * size, then either crops the first image or compresses all of them, and the final files reach the
 * ResultCallback as lists of paths, names and pixel sizes. The session lives in three static
 * fields that the failure paths clear through resetState, so calling chooseImages again replaces
 * any unfinished session. Crop results come back through handleCropSucceed or handleCropFail,
 * cancellation through onChooseCancelled, and toasts are posted to the UI thread because some
 * steps run on worker threads.
 */
package com.telvedex.mindlib.rn.page;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Size;
import android.widget.Toast;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.rn.callbacks.ResultCallback;
import com.telvedex.mindlib.rn.config.ReaderConfig;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.ImageSceneUtils;
import com.telvedex.mindlib.utils.ImageUtils;
import com.telvedex.mindlib.utils.PermissionHelper.PermissionRequest;
import com.telvedex.mindlib.utils.StoragePaths;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import top.zibin.luban.OnCompressListener;

/**
 * Coordinates image selection, conversion, cropping, and compression.
 */
public class BatchChooseImageUtils {

    /**
     * Config of the running session; it is read through getCropConfig, so a null value falls back
     * to a default instead of failing.
     */
    private static ReaderConfig cropConfig;
    /**
     * Receiver of the session result; resetState sets it to null, which turns reportError into a
     * no-op.
     */
    private static ResultCallback callback;
    /**
     * Set from the picker's original flag; when true, doCompressImage hands over the size-filtered
     * files without compressing them.
     */
    private static boolean compressEnabled;

    /**
     * Start image selection. The result is returned through the callback.
     */
    public static void chooseImages(Activity activity, ReaderConfig config, ResultCallback cb) {
        // Stored before any check so that the early error paths below can still report through the
        // callback.
        cropConfig = config;
        callback = cb;

        // With no mounted external storage the session ends at once, before any permission prompt
        // is shown.
        if (!StoragePaths.isExternalStorageMounted()) {
            AppLog.info("BatchChooseImageUtils", "存储空间不可用，选择图片失败");
            showToast(activity, R.string.common_choosepicture_storage_unavailable);
            reportError("external storage is invaliable");
            resetState();
            return;
        }

        PermissionRequest request = PermissionRequest.with(activity);
        request.addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        request.setRationale(activity.getString(R.string.mind_permission_storage_tips));
        // The picker's result Intent is then handled by handleBatchChooseResult.
        request.onGranted((permissions, all) -> launchPicker(activity, config));
        request.onDenied((permissions, all) -> {
            AppLog.info("BatchChooseImageUtils", "权限不足！");
            // The error is reported before resetState because reportError reads the callback field
            // that the reset clears.
            reportError("no permission for write external storage");
            showToast(activity, R.string.common_choosepicture_no_permission);
            resetState();
        });
        request.start();
    }

    /**
     * 回调错误信息
     */
    private static void reportError(String error) {
        if (null == callback) {
            return;
        }
        callback.onError(error);
    }

    /**
     * 重置状态
     */
    private static void resetState() {
        cropConfig = null;
        callback = null;
        compressEnabled = false;
    }

    /**
     * Handles the result intent of the picker.
     */
    public static void handleBatchChooseResult(Activity context, Intent data) {
        ImageUtils.SelectResult result = ImageUtils.getSelectionResult(data);
        List<String> imagePathList = result.paths;
        compressEnabled = result.original;
        if (null == imagePathList || imagePathList.isEmpty()) {
            AppLog.warn("BatchChooseImageUtils", "获取的imagePathList为空");
            reportError("handleBatchChooseImage imagePathList is empty");
            resetState();
            return;
        }

        // Falls back to the default config when chooseImages was not called first or the session
        // was already reset.
        ReaderConfig config = getCropConfig();
        // 首先过滤掉超过限制尺寸的图片
        List<String> filteredImages = new ArrayList<>();
        for (String path : imagePathList) {
            File file = new File(path);
            // Drops paths over the byte limit and paths that are not regular files; for example, 5
            // picked files with 2 too large leave 3, which shows the partial toast and carries on.
            if (isWithinSizeLimit(file)) {
                filteredImages.add(path);
            }
        }

        // 如果过滤后列表为空，说明选择的所有图片都超过限制
        if (filteredImages.isEmpty()) {
            showToast(context, R.string.common_choosepicture_all_too_large);
            reportError("IMAGE_TOO_LARGE");
            resetState();
            return;
        }

        // 如果过滤掉了部分图片，通知用户
        if (filteredImages.size() < imagePathList.size()) {
            showToast(context, R.string.common_choosepicture_partial_too_large);
        }
        // Cropping happens only when the config is enabled and its level is exactly 1; a disabled
        // config, or a level such as 2, skips cropping and compresses every filtered image.
        if (!config.isEnabled() || config.getLevel() != 1) {
            prepareCompressImage(context, filteredImages);
            return;
        }
        // convertAndCrop uses only the first filtered image; any others are not cropped.
        convertAndCrop(context, filteredImages);
    }

    /**
     * 用户取消了选择
     */
    public static void onChooseCancelled() {
        // The callback is copied first because resetState clears the field before the cancellation
        // error is delivered.
        ResultCallback cb = callback;
        resetState();
        if (null != cb) {
            cb.onError("E_PICKER_CANCELLED");
        }
    }

    /**
     * Finish operation callback.
     */
    private static void handleChooseFinish(List<File> compressFiles) {
        // The callback is captured locally because the state is reset before the worker thread
        // reads it.
        ResultCallback cb = callback;
        if (null == cb || compressFiles == null) {
            resetState();
            return;
        }
        // 清除状态重置
        resetState();
        // Results are delivered on a new thread, not on the UI thread; if an exception escapes the
        // loop it is only logged, and the callback then gets neither success nor error.
        new Thread(() -> {
            try {
                // 将所有图片的结果回调给外部
                List<String> pathList = new ArrayList<>();
                List<String> nameList = new ArrayList<>();
                List<Size> sizeList = new ArrayList<>();
                for (File file : compressFiles) {
                    pathList.add(file.getPath());
                    nameList.add(file.getName());
                    sizeList.add(getImageSize(file.getPath()));
                }
                // 执行回调
                cb.onSuccess(pathList, nameList, sizeList);
            } catch (Exception e) {
                AppLog.warn("BatchChooseImageUtils", "handleChooseFinish error, message: " + e.getMessage());
            }
        }).start();
    }

    /**
     * 裁剪完成
     */
    public static void handleCropSucceed(Activity context, Uri resultUri) {
        // A missing result URI ends the session as a crop failure.
        if (resultUri == null) {
            showToast(context, R.string.common_choosepicture_crop_fail);
            reportError("handleCropSucceed common_choosepicture_crop_fail");
            resetState();
            return;
        }
        AppLog.error("BatchChooseImageUtils", "finalImageUri: " + resultUri);
        List<String> imageList = new ArrayList<>();
        // Only the cropped file goes on to compression, as a one-element list.
        imageList.add(resultUri.getPath());
        prepareCompressImage(context, imageList);
    }

    public static void handleCropFail(Throwable err) {
        // A null Throwable is reported with the fixed text handleCropFail.
        String error = err != null ? err.getMessage() : "handleCropFail";
        ResultCallback localCallback = callback;
        resetState();
        if (null != localCallback) {
            localCallback.onError(error);
        }
    }

    /**
     * Check whether the file is within the configured size limit.
     */
    private static boolean isWithinSizeLimit(File imageFile) {
        // isFile is false for missing paths and for directories, so those count as over the limit;
        // otherwise the byte length is checked against the limit for the config's category.
        return imageFile.isFile() && ImageSceneUtils.isSizeWithinLimit(imageFile.length(), getCropConfig().getCategory());
    }

    /**
     * 转换格式处理
     */
    public static void convertAndCrop(Activity activity, final List<String> imagePaths) {
        if (null == imagePaths || imagePaths.isEmpty()) {
            showToast(activity, R.string.common_choosepicture_no_permission_convertpicture);
            reportError("imagePaths is empty");
            resetState();
            return;
        }
        String imagePath = imagePaths.get(0);
        // GIF files skip transcoding and go straight to requestCropImage on the calling thread.
        if (ImageUtils.isGif2(imagePath)) {
            requestCropImage(activity, imagePath);
            return;
        }
        // A new single-thread executor runs the transcode off the caller's thread; calling
        // shutdown right after submit still lets the queued task finish, after which the thread
        // ends.
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        singleThreadExecutor.submit(() -> {
            try {
                File convertImageFolder = StoragePaths.getConvertDir();
                if (!convertImageFolder.exists() && !convertImageFolder.mkdirs()) {
                    showToast(activity, R.string.common_choosepicture_no_permission_convertpicture);
                    reportError("beforeCropImage, create convert dir fail");
                    resetState();
                    return;
                }
                boolean isJpeg = ImageUtils.isJpeg(imagePath);
                String pictureExt = isJpeg ? ".jpg" : ".png";
                // The temp name is fixed, so each conversion overwrites the previous temp file
                // with the same extension.
                File convertImageFile = new File(convertImageFolder, "mind_convert_temp" + pictureExt);
                String targetImagePath = convertImageFile.getPath();
                // JPEG sources stay JPEG and all others are written as PNG into the temp file,
                // which is what gets cropped.
                ImageUtils.transcodeImage(imagePath, targetImagePath, isJpeg);
                AppLog.error("BatchChooseImageUtils", "targetImagePath: " + targetImagePath);
                requestCropImage(activity, targetImagePath);
            } catch (Exception e) {
                AppLog.warn("BatchChooseImageUtils", "convertImageToPng error, message: " + e.getMessage());
                showToast(activity, R.string.common_choosepicture_no_permission_convertpicture);
                reportError("beforeCropImage, picture_convert_fail");
                resetState();
            }
        });
        singleThreadExecutor.shutdown();
    }

    /**
     * 裁剪
     */
    private static void requestCropImage(Activity activity, final String imagePath) {
        // On older platform versions, or for files that are not compressible, the crop screen is
        // skipped and the source file is treated as the crop result.
        if (ImageUtils.isLollipopOrLater() && ImageUtils.isCompressible(imagePath)) {
            File cropImageFolder = StoragePaths.getCropImagesDir();
            if (!cropImageFolder.exists() && !cropImageFolder.mkdirs()) {
                showToast(activity, R.string.common_choosepicture_crop_fail);
                reportError("requestCropImage common_choosepicture_crop_fail");
                resetState();
                return;
            }
            // Each crop writes to a new timestamped JPEG in the crop directory, so results do not
            // overwrite each other.
            File cropImageFile = StoragePaths.newTimestampedJpgFile(cropImageFolder, "mind_crop_");
            Uri imageUri = Uri.fromFile(new File(imagePath));
            Uri resultUri = Uri.fromFile(cropImageFile);
            // The config's scale and offset serve as the X and Y of a fixed aspect ratio; turning
            // off freestyle cropping keeps the user from changing it.
            float ratioX = getCropConfig().getScale();
            float ratioY = getCropConfig().getOffset();
            UCrop.Options options = ImageUtils.createCropOptions(activity);
            options.setFreeStyleCropEnabled(false);
            // Request code 5100 marks this activity result as coming from the crop screen.
            activity.startActivityForResult(UCrop.of(imageUri, resultUri)
                    .withAspectRatio(ratioX, ratioY)
                    .withOptions(options)
                    .getIntent(activity), 5100);
        } else {
            Uri imageUri = Uri.fromFile(new File(imagePath));
            handleCropSucceed(activity, imageUri);
        }
    }

    /**
     * 执行压缩操作
     */
    private static void doCompressImage(final Activity activity, final List<String> imagePaths) {
        File compressImageFolder = StoragePaths.getCompressImagesDir();
        if (!compressImageFolder.exists() && !compressImageFolder.mkdirs()) {
            showToast(activity, R.string.common_choosepicture_no_permission_compresspicture);
            reportError("doCompressImage common_choosepicture_compress_fail");
            resetState();
            return;
        }
        final List<String> failedImagePathList = new ArrayList<>();
        final List<String> changedImagePathList = new CopyOnWriteArrayList<>();

        final List<String> newImagePathList = new ArrayList<>();
        // 逐个过滤掉大图
        if (compressEnabled) {
            for (int i = 0, len = imagePaths.size(); i < len; ++i) {
                String path = imagePaths.get(i);
                File file = new File(path);
                if (isWithinSizeLimit(file)) {
                    newImagePathList.add(path);
                }
            }
            if (newImagePathList.isEmpty()) {
                showToast(activity, R.string.common_choosepicture_all_too_large);
                reportError("doCompressImage common_choosepicture_all_too_large");
                resetState();
                return;
            } else if (newImagePathList.size() < imagePaths.size()) {
                // 过滤掉了部分图片,提示
                showToast(activity, R.string.common_choosepicture_partial_too_large);
            }
            ArrayList<File> images = new ArrayList<>();
            for (String newImagePath : newImagePathList) {
                images.add(new File(newImagePath));
            }
            handleChooseFinish(images);
            return;
        } else {
            newImagePathList.addAll(imagePaths);
        }

        final List<File> compressedImages = new ArrayList<>();
        String docBasePath = compressImageFolder.getPath();
        // Each image is compressed separately with its own listener; callbacks can arrive in any
        // order, so the shared lists are changed only while holding the compressedImages lock.
        for (final String imagePath : newImagePathList) {
            OnCompressListener mOnCompressListener = new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(int index, File file) {
                    synchronized (compressedImages) {
                        changedImagePathList.add(imagePath);
                        compressedImages.add(file);
                        // Whichever callback arrives last, success or error, triggers
                        // compressAllImages once the count matches the number of inputs; with 3
                        // inputs, that happens on the third callback.
                        if (changedImagePathList.size() == newImagePathList.size()) {
                            compressAllImages(activity, compressedImages, failedImagePathList);
                        }
                    }
                }

                @Override
                public void onError(int index, Throwable e) {
                    AppLog.warn("BatchChooseImageUtils", e.toString());
                    AppLog.warn("BatchChooseImageUtils", "图片加载失败，尝试使用原图");
                    synchronized (compressedImages) {
                        changedImagePathList.add(imagePath);
                        // When compression fails, the original file is used in its place so the
                        // image still reaches the result.
                        File file = new File(imagePath);
                        compressedImages.add(file);
                        if (changedImagePathList.size() == newImagePathList.size()) {
                            compressAllImages(activity, compressedImages, failedImagePathList);
                        }
                    }
                }
            };
            ImageUtils.compressImage(activity, imagePath, docBasePath, mOnCompressListener);
        }
    }

    /**
     * 处理所有图片压缩完成后的结果
     */
    private static void compressAllImages(Activity activity, List<File> images, List<String> failedImagePathList) {
        // With both callbacks always adding a file, this list is empty only when there were no
        // inputs.
        if (images.isEmpty()) {
            reportError("handleAllImageCompress common_choosepicture_compress_all_fail");
            showToast(activity, R.string.common_choosepicture_compress_all_fail);
            resetState();
            return;
        }
        if (!failedImagePathList.isEmpty()) {
            showToast(activity, R.string.common_choosepicture_partial_fail);
        }
        // 所有一切都完成以后进行过滤
        List<File> compressImages = new ArrayList<>();
        // Compressed output is checked against the same limit, because compressing a file does not
        // guarantee it gets under the limit.
        for (int i = 0; i < images.size(); i++) {
            File file = images.get(i);
            if (isWithinSizeLimit(file)) {
                compressImages.add(file);
            }
        }
        if (compressImages.isEmpty()) {
            showToast(activity, R.string.common_choosepicture_all_too_large);
            reportError("handleAllImageCompress, common_choosepicture_all_too_large");
            resetState();
            return;
        }
        if (compressImages.size() < images.size()) {
            showToast(activity, R.string.common_choosepicture_partial_too_large);
        }
        handleChooseFinish(compressImages);
    }

    /**
     * Returns the current config, or a default one when none is set.
     */
    private static ReaderConfig getCropConfig() {
        ReaderConfig config = cropConfig;
        // The default is built anew on each call and never stored in cropConfig.
        return null != config ? config : new ReaderConfig(false, 2048, 1.0F, 1.0F, 1);
    }

    /**
     * Launch the picture picker for the current config.
     */
    private static void launchPicker(Activity activity, ReaderConfig config) {
        // 4001 is the request code for the picker result, and the config level is passed on to the
        // gallery.
        ImageUtils.openPictureGallery(activity, 4001, config.getLevel());
    }

    /**
     * Requests storage permission, then compresses the images.
     */
    private static void prepareCompressImage(final Activity activity, final List<String> imagePaths) {
        PermissionRequest request = PermissionRequest.with(activity);
        request.addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        request.setRationale(activity.getString(R.string.mind_permission_storage_tips));
        // Compression starts only after storage permission is granted; a denial ends the session
        // with an error.
        request.onGranted((permissions, all) -> doCompressImage(activity, imagePaths));
        request.onDenied((permissions, all) -> {
            AppLog.info("BatchChooseImageUtils", "权限不足！");
            showToast(activity, R.string.common_choosepicture_no_permission);
            reportError("prepareCompressImage common_choosepicture_no_permission");
            resetState();
        });
        request.start();
    }

    /**
     * 显示提示
     */
    private static void showToast(Activity activity, int stringId) {
        // 可能在后台线程调用，切换到主线程显示
        activity.runOnUiThread(() -> Toast.makeText(activity, stringId, Toast.LENGTH_SHORT).show());
    }

    /**
     * 获取图片尺寸
     */
    private static Size getImageSize(String path) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true; // 只读取图片尺寸
            // Only the image header is read, so no bitmap memory is used; the dimensions come from
            // outWidth and outHeight.
            BitmapFactory.decodeFile(path, options);
            int width = options.outWidth;
            int height = options.outHeight;
            return new Size(width, height);
        } catch (Exception e) {
            // Any exception yields a 0 by 0 size, so one unreadable file does not stop the other
            // results.
            return new Size(0, 0);
        }
    }
}
