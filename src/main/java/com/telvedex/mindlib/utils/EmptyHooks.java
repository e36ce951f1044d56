/*
 * Provides hook methods with empty bodies; calling them does nothing.
 */
package com.telvedex.mindlib.utils;

// 空实现
public class EmptyHooks {
    public static void onStart() {
    }

    public static void onMessage(String action) {
    }
}
