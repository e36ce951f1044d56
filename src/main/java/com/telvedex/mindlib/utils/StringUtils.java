package com.telvedex.mindlib.utils;

/**
 * Null-safe string checks, the same rules as HtmlTextUtils.
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return HtmlTextUtils.isEmptyString(str);
    }

    public static String defaultIfEmpty(String target, String defValue) {
        return HtmlTextUtils.defaultIfEmpty(target, defValue);
    }

    public static String nullToEmpty(String target) {
        return HtmlTextUtils.nullToEmpty(target);
    }

    /**
     * The text for a TextView: the string itself, or "" for null.
     */
    public static String toDisplayText(String text) {
        return HtmlTextUtils.nullToEmpty(text);
    }
}
