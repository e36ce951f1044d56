/*
 * Recognises sticker image URLs under the app's own BASE_URL and wraps them in a Glide model that
 * carries the logged-in user's credentials as headers. Any other URL passes through as a plain
 * string.
 */
package com.telvedex.mindlib.utils;

import android.content.Context;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.telvedex.mindlib.inject.builder.RetrofitProvider;
import java.util.regex.Pattern;

public final class StickerUtils {

    public static boolean isStickerUrl(String url) {
        if (url == null) return false;
        // Pattern.quote keeps BASE_URL's dots literal, and matches() must cover the whole string,
        // so an extra query parameter fails all three forms.
        return url.matches(Pattern.quote(RetrofitProvider.BASE_URL) + "files/[a-f0-9]{32}/[^/?#]+\\?illu_preview=(1280|960|320)")
                || url.matches(Pattern.quote(RetrofitProvider.BASE_URL) + "api/comment-stickers/(personal/[^/?#]+|official/[^/?#]+/[^/?#]+|comment/(1|2|4|5)/[^/?#]+/[^/?#]+/[^/?#]+)/image(\\?thumbnail=1)?")
                || url.matches(Pattern.quote(RetrofitProvider.BASE_URL) + "api/comment-stickers/chat/[A-Za-z0-9_-]{1,100}/([a-f0-9]{24}|official%3[Aa][A-Za-z0-9_-]{1,100}%3[Aa][A-Za-z0-9_-]{1,100})/image(\\?thumbnail=1)?");
    }

    public static Object buildStickerModel(Context context, String url) {
        if (!isStickerUrl(url)) return url;

        String userId = UserPrefs.getObjectId(context);
        String token = UserPrefs.getToken(context);
        LazyHeaders.Builder builder = new LazyHeaders.Builder();
        // Headers are attached only for a non-empty user id and a token of at least 32 characters;
        // otherwise the GlideUrl carries no extra headers.
        if (!userId.isEmpty() && token.length() >= 32) {
            builder.addHeader("X-Illu-User-Id", userId);
            builder.addHeader("Authorization", "Bearer " + token);
        }
        return new GlideUrl(url, builder.build());
    }
}
