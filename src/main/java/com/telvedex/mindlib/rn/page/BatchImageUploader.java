/*
 * Prepares local images and uploads them as one batch, optionally tied to an expected account.
 * uploadImagesWithAuth stores the credentials, normalized scene and callback in fields, checks the
 * account and asks for the storage permission. On grant, prepareImages detects each file's type on
 * a worker thread and re-encodes files not recognised as PNG, JPEG, GIF or WebP into the cache
 * directory. The prepared items go to CoreUploader on the main thread with an
 * UploadCallbackAdapter, which maps cache paths back through pathMap. Because this state lives in
 * fields, each instance serves one upload at a time.
 */
package com.telvedex.mindlib.rn.page;

import com.telvedex.mindlib.R;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.ImageSceneUtils;
import com.telvedex.mindlib.utils.PermissionHelper.PermissionRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BatchImageUploader {

    private String userId;
    private String token;
    private String category = "other";

    /**
     * Package-visible so UploadCallbackAdapter can deliver to it; it is cleared after every final
     * result.
     */
    ImageUploadCallback callback;

    private BatchImageUploader() {
    }

    protected static void runOnUi(Context context, Runnable runnable) {
        // Non-Activity contexts drop the runnable without running it, so the permission-denied
        // toast only shows when an Activity was passed in.
        if (!(context instanceof Activity)) return;
        ((Activity) context).runOnUiThread(runnable);
    }

    public static BatchImageUploader create() {
        return new BatchImageUploader();
    }

    final void reportError(String message) {
        if (callback == null) return;
        callback.onError(message);
    }

    final void clearCallback() {
        callback = null;
    }

    /**
     * Reads up to 16 header bytes and matches the standard PNG, JPEG, GIF87a/GIF89a and RIFF-WebP
     * signatures. A short read, an unknown header or a read failure yields
     * application/octet-stream, which prepareImages treats as needing re-encoding.
     */
    private static String detectMimeType(String p) {
        byte[] h = new byte[16];
        try (FileInputStream f = new FileInputStream(p)) {
            int r = f.read(h);
            if (r >= 8 && h[0] == (byte) 0x89 && h[1] == 'P' && h[2] == 'N' && h[3] == 'G' && h[4] == '\r' && h[5] == '\n' && h[6] == 0x1A && h[7] == '\n')
                return "image/png";
            if (r >= 3 && h[0] == (byte) 0xFF && h[1] == (byte) 0xD8 && h[2] == (byte) 0xFF) return "image/jpeg";
            if (r >= 6 && h[0] == 'G' && h[1] == 'I' && h[2] == 'F' && h[3] == '8' && (h[4] == '7' || h[4] == '9') && h[5] == 'a')
                return "image/gif";
            if (r < 12 || h[0] != 'R' || h[1] != 'I' || h[2] != 'F' || h[3] != 'F' || h[8] != 'W' || h[9] != 'E' || h[10] != 'B' || h[11] != 'P')
                return "application/octet-stream";
            return "image/webp";
        } catch (Exception e) {
            return "application/octet-stream";
        }
    }

    private static String[] compressImage(Context context, String path) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode reads only the dimensions; zero or negative sizes mean the file
            // could not be decoded, and null is returned.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) return null;
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = 1;
            int maxDimension = Math.max(options.outWidth, options.outHeight);
            // Doubles the sample size until the longer side fits in 4096 pixels; for example, a
            // 10000-pixel side gives 10000, 5000, then 2500 at sample size 4.
            while (maxDimension / decodeOptions.inSampleSize > 4096) {
                decodeOptions.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path, decodeOptions);
            if (bitmap == null) return null;
            try {
                boolean hasAlpha = bitmap.hasAlpha();
                // The name joins the current time and the absolute path hash; bitmaps with alpha
                // are written as PNG, the rest as JPEG at quality 90.
                File output = new File(context.getCacheDir(), "illu-upload-" + System.currentTimeMillis() + "-" + Math.abs(path.hashCode()) + (hasAlpha ? ".png" : ".jpg"));
                try (FileOutputStream stream = new FileOutputStream(output)) {
                    bitmap.compress(hasAlpha ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, stream);
                }
                return output.length() > 0 ? new String[]{output.getAbsolutePath(), hasAlpha ? "image/png" : "image/jpeg"} : null;
            } finally {
                bitmap.recycle();
            }
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * 上传图片
     */
    public void uploadImages(Context context, List<String> imagePaths, String scene, ImageUploadCallback imageCallback) {
        uploadImagesWithAuth(context, imagePaths, scene, null, null, imageCallback);
    }

    public void uploadImagesWithAuth(Context context, List<String> imagePaths, String scene, String userId, String token, ImageUploadCallback imageCallback) {
        this.userId = userId;
        this.token = token;
        this.category = ImageSceneUtils.normalizeScene(scene);
        callback = imageCallback;
        // The account is checked here, again after the permission grant, before each file is
        // prepared and again inside CoreUploader.
        if (!CoreUploader.isAccountValid(context, userId, token)) {
            reportError("登录状态已变化，请重新选择图片");
            clearCallback();
            return;
        }
        if (imagePaths == null || imagePaths.isEmpty()) {
            reportError("imagePaths is empty");
            clearCallback();
            return;
        }
        PermissionRequest request = PermissionRequest.with(context);
        request.permission("android.permission.WRITE_EXTERNAL_STORAGE");
        request.rationale("上传图片需要获得存储权限哦~");
        request.onGranted((granted, deniedForever) -> prepareImages(context, imagePaths));
        request.onDenied((denied, deniedForever) -> {
            AppLog.info("BatchUploadImageUtils", "权限不足！");
            reportError("no permission for write external storage");
            showToast(context, R.string.common_choosepicture_no_permission);
            clearCallback();
        });
        request.request();
    }

    private static void showToast(Context context, int resId) {
        runOnUi(context, () -> Toast.makeText(context, resId, Toast.LENGTH_SHORT).show());
    }

    private void prepareImages(Context context, List<String> imagePaths) {
        if (!CoreUploader.isAccountValid(context, userId, token)) {
            reportError("登录状态已变化，请重新选择图片");
            clearCallback();
            return;
        }
        // The worker thread uses the application context for detection and re-encoding; the
        // caller's context is passed on to CoreUploader once back on the main thread.
        Context handlerContext = context.getApplicationContext();
        new Thread(() -> {
            Map<String, String> pathMap = new HashMap<>();
            List<BatchFileUploader.FileUploadItem> fileItems = new ArrayList<>();
            for (String rawPath : imagePaths) {
                // On an account change the loop stops and the remaining paths are left out of
                // fileItems, so they appear in neither result list; CoreUploader's first check
                // then reports an error while the account still differs.
                if (!CoreUploader.isAccountValid(handlerContext, userId, token)) break;
                String mimeType = detectMimeType(rawPath);
                String uploadPath = rawPath;
                // Files that cannot be re-encoded keep their raw path and the octet-stream type,
                // so CoreUploader treats them as non-image uploads with the general size limit.
                if ("application/octet-stream".equals(mimeType)) {
                    String[] compressed = compressImage(handlerContext, rawPath);
                    if (compressed != null) {
                        uploadPath = compressed[0];
                        mimeType = compressed[1];
                    }
                }
                // Keys are the paths actually uploaded, so resolveOriginal can turn a cache file
                // path back into the caller's path.
                pathMap.put(uploadPath, rawPath);
                fileItems.add(new BatchFileUploader.FileUploadItem(uploadPath, mimeType, category));
            }
            new Handler(Looper.getMainLooper()).post(() -> CoreUploader.uploadWithCredentials(context, fileItems, userId, token, new UploadCallbackAdapter(this, pathMap)));
        }, "illu-image-prepare").start();
    }

    public static class ImageUploadResult {
        public String url;
        public String filename;
        public String localPath;
        public int width;
        public int height;

        public ImageUploadResult(String url, String filename, String localPath) {
            this.url = url;
            this.filename = filename;
            this.localPath = localPath;
        }
    }

    public interface ImageUploadCallback {
        void onSuccess(List<ImageUploadResult> results,List<String> unUploadedList);
        void onError(String message);
    }

    static String resolveOriginal(Map<String, String> pathMap, String uploadedPath) {
        String original = uploadedPath == null ? null : pathMap.get(uploadedPath);
        return original != null ? original : uploadedPath;
    }
}
