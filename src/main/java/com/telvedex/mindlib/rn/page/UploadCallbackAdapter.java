/*
 * Turns CoreUploader's batch result into the BatchImageUploader callback shape. It translates
 * cache paths back to the paths the caller passed in and ends the owner's run by clearing its
 * callback.
 */
package com.telvedex.mindlib.rn.page;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 上传回调适配器，将文件上传结果转换为图片上传结果
 * <p>
 * 主要功能说明：
 * - 将通用文件上传结果适配为图片上传业务格式
 * - 通过pathMap还原压缩路径对应的原始路径
 * - 处理上传成功/失败的统一处理逻辑
 */
class UploadCallbackAdapter implements BatchFileUploader.FileUploadCallback {
    /** 外部图片上传器引用 */
    final BatchImageUploader owner;
    /** 本地路径映射表，用于关联压缩文件和原始文件 */
    final Map pathMap;

    /**
     * 构造函数
     *
     * @param owner 外部图片上传器引用
     * @param pathMap 本地路径映射表
     */
    UploadCallbackAdapter(BatchImageUploader owner, Map pathMap) {
        this.owner = owner;
        // The map is used raw; its keys and values are the upload and original paths put in by
        // prepareImages.
        this.pathMap = pathMap;
    }


    /**
     * 上传成功回调处理
     * <p>
     * 处理流程：
     * 1. 将通用文件上传结果转换为图片上传结果
     * 2. 保留上传结果的完整信息（URL、文件名、尺寸等）
     * 3. 通过pathMap还原原始文件路径映射
     * 4. 通知外部回调上传成功
     * 5. 清理回调引用，完成图片上传流程
     *
     * @param results 文件上传结果列表
     * @param paths 未上传成功的本地文件路径列表
     */
    @Override
    public void onSuccess(List<BatchFileUploader.FileUploadResult> results, List<String> paths) {
        List<BatchImageUploader.ImageUploadResult> mapped = new ArrayList<>();
        for (BatchFileUploader.FileUploadResult item : results) {
            // Null placeholders for failed files are skipped, so mapped holds only successes and
            // is not index-aligned with the input list.
            if (item == null) continue;
            BatchImageUploader.ImageUploadResult image = new BatchImageUploader.ImageUploadResult(item.url, item.filename, BatchImageUploader.resolveOriginal(pathMap, item.localPath));
            image.width = item.width;
            image.height = item.height;
            mapped.add(image);
        }
        List<String> originalPaths = new ArrayList<>();
        // Failed paths are translated too, so callers see their own paths rather than cache files.
        if (paths != null) for (String path : paths) originalPaths.add(BatchImageUploader.resolveOriginal(pathMap, path));
        // The owner's callback may already be null; in that case the result is discarded, but the
        // clear still runs.
        if (owner.callback != null) owner.callback.onSuccess(mapped, originalPaths);
        owner.clearCallback();
    }

    /**
     * 上传失败回调处理
     * <p>
     * 处理流程：
     * 1. 将错误信息传递给外部回调
     * 2. 清理回调引用，结束图片上传流程
     *
     * @param message 错误信息
     */
    @Override
    public void onError(String message) {
        owner.reportError(message);
        owner.clearCallback();
    }
}
