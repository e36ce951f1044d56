/*
 * Keeps process-wide server settings in static fields: a root path and a map of string values.
 * Lookups pass through HtmlTextUtils.nullToEmpty before returning.
 */
package com.telvedex.mindlib.webserver.support;

import com.telvedex.mindlib.utils.HtmlTextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ServerState {
    private static volatile String rootPath;
    /**
     * Synchronized so that puts and gets from different threads do not corrupt the map.
     */
    private static final Map<String, String> values = Collections.synchronizedMap(new HashMap<String, String>());

    public static String getRootPath() {
        return rootPath;
    }

    public static String getValue(String key) {
        return HtmlTextUtils.nullToEmpty(values.get(key));
    }

    public static void putValue(String key, String value) {
        values.put(key, value);
    }

    public static void setRootPath(String path) {
        rootPath = path;
    }
}
