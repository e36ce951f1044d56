/*
 * Validates links and turns them into small JSON descriptors. parseLink accepts only https URLs on
 * the Retrofit base URL's host and port, under /files/. It then builds either a content descriptor
 * from the illu_content_type and illu_content_id query parameters, or an upload descriptor from a
 * file id in the path. Any failed check or thrown exception yields null. buildContentJson can also
 * be called directly and repeats its own checks, and escapeJson quotes every string value emitted.
 */
package com.telvedex.mindlib.utils;

import java.net.URI;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import com.telvedex.mindlib.inject.builder.RetrofitProvider;

public final class ContentLinkParser {
    private static final String HOST = URI.create(RetrofitProvider.BASE_URL).getHost();
    public static String parseLink(String link) {
        // Overlong links are rejected before URI parsing is attempted.
        if (link == null || link.length() > 8192) return null;
        try {
            URI uri = new URI(link);
            // A percent sign or .. anywhere in the raw path rejects the link, so encoded
            // characters and parent segments never reach the path pattern below.
            if (!"https".equals(uri.getScheme()) || !HOST.equals(uri.getHost())
                    || uri.getRawUserInfo() != null || uri.getPort() != URI.create(RetrofitProvider.BASE_URL).getPort()
                    || uri.getRawFragment() != null || uri.getRawPath() == null
                    || !uri.getRawPath().startsWith("/files/")
                    || uri.getRawPath().contains("%") || uri.getRawPath().contains("..")) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            if (uri.getRawQuery() != null) {
                // Limit -1 keeps empty pieces, so a trailing or doubled & produces an empty pair
                // that fails the check below and rejects the whole link.
                for (String pair : uri.getRawQuery().split("&", -1)) {
                    int equalsIndex = pair.indexOf('=');
                    // A pair with no = or with an empty name before it rejects the link.
                    if (equalsIndex <= 0) return null;
                    String name = URLDecoder.decode(pair.substring(0, equalsIndex), "UTF-8");
                    String value = URLDecoder.decode(pair.substring(equalsIndex + 1), "UTF-8");
                    // A repeated parameter name rejects the link instead of letting a later value
                    // replace an earlier one.
                    if (params.put(name, value) != null) return null;
                }
            }
            if (params.containsKey("illu_content_type") || params.containsKey("illu_content_id")) {
                String bizType = params.get("illu_content_type");
                String contentId = params.get("illu_content_id");
                // Only types 1, 2, 4 or 5 pass, and the full link becomes imageUrl. For example,
                // ?illu_content_type=2&illu_content_id=ab_1 gives bizType 2 and contentId "ab_1";
                // a missing id fails inside buildContentJson.
                return bizType != null && bizType.matches("[1245]")
                        ? buildContentJson(Integer.parseInt(bizType), contentId, link)
                        : null;
            }
            if (params.isEmpty() && uri.getRawPath().matches("/files/[a-f0-9]{32}/[A-Za-z0-9._-]{1,200}")) {
                // /files/ is 7 characters, so substring(7, 39) is exactly the 32 hex characters of
                // the first path segment, emitted as fileId.
                return "{\"kind\":\"upload\",\"fileId\":" + escapeJson(uri.getRawPath().substring(7, 39)) + "}";
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    public static String buildContentJson(int type, String id, String imageUrl) {
        if ((type != 1 && type != 2 && type != 4 && type != 5)
                || id == null || !id.matches("[A-Za-z0-9_-]{1,100}")
                || imageUrl == null || imageUrl.length() > 8192
                || !imageUrl.matches("https?://[^\\s]+")) return null;
        return "{\"kind\":\"content\",\"bizType\":" + type
                + ",\"contentId\":" + escapeJson(id)
                + ",\"imageUrl\":" + escapeJson(imageUrl) + "}";
    }

    private static String escapeJson(String text) {
        StringBuilder builder = new StringBuilder("\"");
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch == '\\' || ch == '"') {
                builder.append('\\').append(ch);
            } else if (ch < 0x20) {
                builder.append(String.format("\\u%04x", (int) ch));
            } else {
                builder.append(ch);
            }
        }
        return builder.append('"').toString();
    }
}
