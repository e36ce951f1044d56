/*
 * Holds a process-wide, synchronized map from a media path to its resolved file path, which
 * PictureLoaderEngine fills as it loads albums and pages.
 */
package com.telvedex.mindlib.utils.media;

import android.text.TextUtils;

import com.telvedex.mindlib.utils.AppLog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 媒体资源路径缓存 realPaths
 */
public class MediaPathCache {

    /**
     * This is shared static state; synchronizedMap makes each single get, put or clear atomic
     * across threads.
     */
    private static final Map<String, String> realPaths = Collections.synchronizedMap(new HashMap<>());

    public static void clear() {
        realPaths.clear();
        AppLog.debug("MediaDataCenter", "clear");
    }

    /**
     * 获取媒体资源的真实路径
     *
     * @param path 媒体资源路径，取 realPaths[path]，不存在时返回 null
     */
    public static String getRealPath(String path) {
        return realPaths.get(path);
    }

    public static void putRealPath(String path, String realPath) {
        // Null or empty keys are dropped, but a null realPath is still stored, so getRealPath
        // returns null both for that entry and for an absent key.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        realPaths.put(path, realPath);
    }
}
