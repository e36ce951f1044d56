package com.telvedex.mindlib.utils;

/**
 * Debug logger whose logging is disabled; every method is a no-op.
 */
public class AppLog {
    /**
     * Always false; the logging methods below discard their arguments.
     */
    public static boolean isEnabled() {
        return false;
    }

    public static void debug(String tag, String message) {
    }

    public static void info(String tag, String message) {
    }

    public static void warn(String tag, String message) {
    }

    public static void error(String tag, String message) {
    }
}
