/*
 * Maps image URLs on two recognised CDN hosts onto the app's own file endpoint and returns every
 * other URL as given.
 */
package com.telvedex.mindlib.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.telvedex.mindlib.inject.builder.RetrofitProvider;

public final class ImageUrlUtils {
    private static final Pattern cdnUrlPattern = Pattern.compile(
            "^(?i:https?://(?:cdn-one\\.example|cdn-two\\.example))"
                    + "/(?:files/)?"
                    + "(20\\d{2}/(?:0[1-9]|1[0-2])/(?:0[1-9]|[12]\\d|3[01])/"
                    + "[A-Za-z0-9_-]{1,128}\\.(?i:png|jpe?g|gif|webp|bmp|avif|0))$"
    );

    public static String rewriteCdnUrl(String url) {
        if (url == null) return null;
        Matcher matcher = cdnUrlPattern.matcher(url);
        if (!matcher.matches()) return url;
        // Group 1 is the year/month/day/name path, so CDN URLs with or without the files/ segment
        // both end up under BASE_URL plus files/.
        return RetrofitProvider.BASE_URL + "files/" + matcher.group(1);
    }
}
