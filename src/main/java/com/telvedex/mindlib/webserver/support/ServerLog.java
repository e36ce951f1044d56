/*
 * Logs a message at info level under one tag; null becomes "null".
 */
package com.telvedex.mindlib.webserver.support;

import android.util.Log;

public class ServerLog {
    public static void info(Object message) {
        Log.i("MindLibServer", message == null ? "null" : message.toString());
    }
}
