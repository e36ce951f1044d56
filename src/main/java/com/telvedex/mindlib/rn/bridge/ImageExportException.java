/*
 * Carries the machine-readable code of a failed image export together with a user-facing message.
 * The one-argument constructor uses the code itself as the message, while the indexed constructor
 * builds a localized message that names the failing image. In both cases errorCode keeps the raw
 * code, so callers can branch on it without parsing the text.
 */
package com.telvedex.mindlib.rn.bridge;

final class ImageExportException extends Exception {
    /**
     * The raw code exactly as passed in, whichever constructor built the message.
     */
    final String errorCode;

    /**
     * The message is the code itself, with no image number and no localized text.
     */
    ImageExportException(String errorCode) {
        super(errorCode);
        this.errorCode = errorCode;
    }

    ImageExportException(int imageIndex, String errorCode) {
        super(buildMessage(imageIndex, errorCode));
        this.errorCode = errorCode;
    }

    /**
     * Maps the code to a localized sentence, with related codes sharing one message, and prefixes
     * it with the image number. For example, index 3 with PDF_IMAGE_MEMORY yields the third-image
     * prefix followed by the low-memory text. Any code not listed falls to the generic default
     * message, so unknown codes never fail. A null code throws NullPointerException from the
     * string switch.
     */
    static String buildMessage(int imageIndex, String errorCode) {
        final String message;
        switch (errorCode) {
            case "IMAGE_NOT_REFERENCED_BY_CONTENT":
            case "IMAGE_REFERENCE_INVALID":
                message = "图片归属校验未通过，请重新打开作品后重试。";
                break;
            case "IMAGE_SESSION_REQUIRED":
            case "IMAGE_SESSION_INVALID":
                message = "登录状态已失效，请重新登录后重试。";
                break;
            case "IMAGE_CONTENT_NOT_FOUND":
            case "IMAGE_CONTENT_NOT_READABLE":
            case "IMAGE_FILE_NOT_READABLE":
                message = "作品或图片已不可访问，请重新打开作品确认权限。";
                break;
            case "IMAGE_SAVE_NOT_ALLOWED":
                message = "作者未允许保存，请联系作者。";
                break;
            case "IMAGE_ORIGINAL_NOT_MIGRATED":
                message = "原图尚未迁入，请稍后重试。";
                break;
            case "IMAGE_SERVICE_BUSY":
            case "IMAGE_TICKET_CAPACITY_BUSY":
                message = "图片服务繁忙，请稍后重试。";
                break;
            case "IMAGE_FORMAT_NOT_SUPPORTED":
            case "PDF_IMAGE_DECODE_FAILED":
                message = "此设备暂不能解析原图格式，请联系作者转换为JPEG或PNG。";
                break;
            case "IMAGE_RENDER_RESOURCE_LIMIT":
                message = "原图像素或大小超过此格式的处理上限，请联系作者提供JPEG或PNG版本。";
                break;
            case "IMAGE_RENDER_TIMEOUT":
                message = "原图处理超时，请稍后重试。";
                break;
            case "IMAGE_RENDER_SERVICE_UNAVAILABLE":
                message = "原图处理服务暂不可用，请稍后重试。";
                break;
            case "IMAGE_DECODE_FAILED":
                message = "原图无法解析，请联系作者提供JPEG或PNG版本。";
                break;
            case "IMAGE_FONT_NOT_VERIFIED":
            case "IMAGE_FONT_OR_CONVERTER_NOT_READY":
            case "IMAGE_ORIGINAL_RENDER_FAILED":
                message = "原图处理暂不可用，请稍后重试。";
                break;
            case "IMAGE_SOURCE_SHA_CHANGED":
            case "IMAGE_SOURCE_SIZE_CHANGED":
            case "IMAGE_TICKET_SOURCE_CHANGED":
                message = "原图正在更新或校验未通过，请稍后重试。";
                break;
            case "IMAGE_CONTENT_CONFIG_NOT_MIGRATED":
            case "IMAGE_AUTHOR_NOT_MIGRATED":
            case "IMAGE_AUTHOR_SETTINGS_AMBIGUOUS":
            case "IMAGE_AUTHOR_SETTINGS_INVALID":
            case "IMAGE_AUTHOR_SETTINGS_NOT_VERIFIED":
            case "IMAGE_AUTHOR_DEFAULT_SETTING_NOT_VERIFIED":
                message = "作者或作品设置尚未就绪，请稍后重试。";
                break;
            case "IMAGE_TICKET_EXPIRED":
            case "IMAGE_TICKET_INVALID":
                message = "原图授权失效，请校准设备时间并重新导出。";
                break;
            case "IMAGE_EXTERNAL_PROXY_FORBIDDEN":
                message = "图片来自未迁移的外部网站，暂不能导出。";
                break;
            // Uses the same text as the font and converter cases above but is listed as its own
            // case.
            case "IMAGE_ANIMATED_WATERMARK_POLICY_NOT_VERIFIED":
                message = "原图处理暂不可用，请稍后重试。";
                break;
            case "PDF_IMAGE_MEMORY":
                message = "设备内存不足，请关闭其他应用后重试。";
                break;
            case "PDF_IMAGE_TOO_LARGE":
                message = "原图超过128MB导出限制，请联系作者压缩原图。";
                break;
            case "PDF_IMAGE_TIMEOUT":
                message = "原图下载或授权超时，请网络稳定后重试。";
                break;
            case "PDF_IMAGE_SOURCE_MISSING":
                message = "正文图片地址缺失，请重新打开作品确认图片。";
                break;
            default:
                message = "原图暂不可访问，请检查网络后重试。";
                break;
        }
        // imageIndex is inserted without adjustment, so the caller decides whether numbering
        // starts at 0 or 1.
        return "第 " + imageIndex + " 张图片：" + message;
    }
}
