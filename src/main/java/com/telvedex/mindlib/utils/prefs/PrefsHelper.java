package com.telvedex.mindlib.utils.prefs;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telvedex.mindlib.utils.DiskCache;
import com.telvedex.mindlib.utils.HtmlTextUtils;

public class PrefsHelper {
    public static DiskCache openPrefs(Context context, String prefName) {
        return DiskCache.openInCacheDir(context, prefName);
    }

    /**
     * Callers always get a non-null string; a missing value is turned into text by nullToEmpty.
     */
    @NonNull
    public static String getString(DiskCache cache, String key) {
        return HtmlTextUtils.nullToEmpty(cache.getString(key));
    }

    /**
     * ttl is passed to DiskCache unchanged, so its unit is whatever DiskCache.putWithExpiry expects.
     */
    public static void putString(DiskCache cache, String key, String value, int ttl) {
        cache.putWithExpiry(key, value, ttl);
    }

    public static void remove(DiskCache cache, String key) {
        cache.remove(key);
    }
}
