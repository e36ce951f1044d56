/*
 * Treats a string as a URL when Patterns.WEB_URL or URLUtil.isValidUrl accepts it.
 */
package com.telvedex.mindlib.utils;

import android.util.Patterns;
import android.webkit.URLUtil;

public class UrlUtils {
    public static boolean isValidUrl(String url) {
        return Patterns.WEB_URL.matcher(url).matches() || URLUtil.isValidUrl(url);
    }
}
