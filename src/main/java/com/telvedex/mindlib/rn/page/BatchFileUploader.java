/*
 * Uploads a list of FileUploadItem entries through CoreUploader using the account stored on the
 * device, optionally asking for the storage permission first. uploadFiles keeps the caller's
 * callback in a field while the permission prompt is pending. Both the granted path and the denied
 * path end by clearing that field. CoreUploader later reports to its own reference of the same
 * callback on the main thread. FileUploadItem and FileUploadResult are plain holders that
 * CoreUploader reads and fills.
 */
package com.telvedex.mindlib.rn.page;

import android.content.Context;
import android.widget.Toast;

import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.ImageSceneUtils;
import com.telvedex.mindlib.utils.PermissionHelper.PermissionRequest;

import java.util.List;

public class BatchFileUploader {


    private BatchFileUploader() {
    }

    public static BatchFileUploader create() {
        return new BatchFileUploader();
    }

    /**
     * 文件上传统一回调接口
     */
    public interface FileUploadCallback {
        void onSuccess(List<FileUploadResult> results, List<String> unUploadedList);
        void onError(String message);
    }

    /**
     * Held only between uploadFiles and the end of the permission step; a second uploadFiles call
     * on the same instance replaces it.
     */
    private FileUploadCallback callback;

    /**
     * 批量上传文件
     *
     * @param context 上下文
     * @param files   文件列表
     * @param compressCheck 是否需要先申请存储权限
     * @param cb      上传回调
     */
    public void uploadFiles(Context context, List<BatchFileUploader.FileUploadItem> files, boolean compressCheck, FileUploadCallback cb) {
        this.callback = cb;

        // An empty or null list fails straight away through onError, with no permission prompt and
        // no network work.
        if (files == null || files.isEmpty()) {
            reportError("files is empty");
            clearCallback();
            return;
        }

        if (compressCheck) {
            PermissionRequest request = PermissionRequest.with(context);
            request.permission("android.permission.WRITE_EXTERNAL_STORAGE");
            request.rationale("上传需要获得存储权限哦~");
            request.onGranted((granted, deniedForever) -> uploadItems(context, files));
            request.onDenied((denied, deniedForever) -> {
                AppLog.info("BatchUploadFileUtils", "权限不足！");
                reportError("no permission for write external storage");
                showToast(context, "上传需要获得存储权限哦~");
                clearCallback();
            });
            // uploadFiles returns right after the prompt is started; the upload begins only from
            // the onGranted callback.
            request.request();
            return;
        }

        uploadItems(context, files);
    }

    private void uploadItems(Context context, List<FileUploadItem> files) {
        // CoreUploader was handed its own reference to the callback, so clearing the field right
        // after does not stop the later onSuccess or onError delivery.
        CoreUploader.uploadWithDefaults(context, files, callback);
        clearCallback();
    }

    private void reportError(String message) {
        if (callback == null) return;
        callback.onError(message);
    }

    private void clearCallback() {
        callback = null;
    }

    private static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static class FileUploadItem {
        public String path;
        public String mimeType;
        /**
         * Items built with the two-argument constructor keep this default as it is; CoreUploader
         * normalizes the category again before choosing a size limit.
         */
        public String category = "other";

        public FileUploadItem(String path, String mimeType) {
            this.path = path;
            this.mimeType = mimeType;
        }

        public FileUploadItem(String path, String mimeType, String category) {
            this(path, mimeType);
            this.category = ImageSceneUtils.normalizeScene(category);
        }
    }

    public static class FileUploadResult {
        public String url;
        public String filename;
        public String localPath;
        public int width;
        public int height;

        public FileUploadResult(String url, String filename, String localPath) {
            this.url = url;
            this.filename = filename;
            this.localPath = localPath;
        }
    }
}
