package com.telvedex.mindlib.utils.prefs;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telvedex.mindlib.utils.DiskCache;
import com.telvedex.mindlib.utils.HtmlTextUtils;

public class PrefsHelper {
    public static DiskCache openPrefs(Context context, String prefName) {
        return DiskCache.open(context, prefName);
    }

    /**
     * Callers always get a non-null string; a missing value is turned into text by nonNullText.
     */
    @NonNull
    public static String getString(DiskCache cache, String key) {
        return HtmlTextUtils.nonNullText(cache.get(key));
    }

    /**
     * ttl is passed to DiskCache unchanged, so its unit is whatever DiskCache.put expects.
     */
    public static void putString(DiskCache cache, String key, String value, int ttl) {
        cache.put(key, value, ttl);
    }

    public static void remove(DiskCache cache, String key) {
        cache.remove(key);
    }
}
