/*
 * Null-tolerant helpers that unwrap a nullable Boolean with a fallback and read a FileType's URL,
 * returning the default when the FileType is null or HtmlTextUtils.isEmptyString rejects its URL.
 */
package com.telvedex.mindlib.utils;

import com.telvedex.mindlib.entity.bmob.FileType;

public class BooleanUtils {
    
    public static boolean booleanOrFalse(Boolean value) {
        return booleanOrDefault(value, false);
    }

    public static boolean booleanOrDefault(Boolean value, boolean defaultValue) {
        // Unboxes only a non-null value, so passing null never throws.
        return value == null ? defaultValue : value;
    }

    /**
     * 安全获取 FileType 的 url，处理 null 情况
     */
    public static String getUrlOrEmpty(FileType fileType) {
        return getUrlOrDefault(fileType, "");
    }

    /**
     * 安全获取 FileType 的 url，处理 null 与空串情况
     */
    public static String getUrlOrDefault(FileType fileType, String defaultValue) {
        if (fileType == null) {
            return defaultValue;
        }
        String url = fileType.getUrl();
        return HtmlTextUtils.isEmptyString(url) ? defaultValue : url;
    }
}
