package com.telvedex.mindlib.utils;

import java.util.Locale;
import java.util.regex.Pattern;
import com.telvedex.mindlib.inject.builder.RetrofitProvider;

/**
 * 图片 MIME 类型与本地文件扩展名映射工具类
 *
 * <p>带参数的 MIME 类型（如 {@code image/jpeg; charset=utf-8}）只按主类型处理。
 */
public final class ImageTypeUtils {

    /**
     * 根据 HTTP 响应头 {@code Content-Type} 推断本地文件扩展名，无法识别时返回 {@code null}。
     *
     * @param contentType 原始 MIME 字符串，可能包含 charset 等参数
     * @return 扩展名（不含点），如 {@code jpg}、{@code png}；未知类型返回 {@code null}
     */
    public static String getExtensionForMime(String contentType) {
        if (contentType == null) {
            return null;
        }
        // 仅取主类型，避免 charset 等参数干扰 switch 匹配
        String normalizedMime = contentType.split(";", 2)[0].trim().toLowerCase(Locale.ROOT);
        // Switch expressions need Java 14 or later.
        return switch (normalizedMime) {
            case "image/jpeg" -> "jpg";
            case "image/png" -> "png";
            case "image/gif" -> "gif";
            case "image/webp" -> "webp";
            case "image/avif" -> "avif";
            case "image/tiff" -> "tiff";
            case "image/heic" -> "heic";
            case "image/heif" -> "heif";
            default -> null;
        };
    }

    /**
     * 校验图片原图 URL 格式是否合法。
     *
     * <p>规则：必须以 {@code RetrofitProvider.BASE_URL + "api/images/original/"}
     * 开头，且路径段必须是 24 字节（48 位小写十六进制）的文件 key。
     *
     * @param url 待校验字符串
     * @return true 表示 URL 格式合法
     */
    public static boolean isValidOriginalImageUrl(String url) {
        if (url == null) {
            return false;
        }
        // Dots are escaped so they match only a literal dot.
        String imagePrefix = Pattern.quote(RetrofitProvider.BASE_URL) + "api/images/original/";
        // matches() must cover the whole string, so a trailing slash, query or uppercase hex digit
        // fails.
        return url.matches(imagePrefix + "[a-f0-9]{48}");
    }
}
