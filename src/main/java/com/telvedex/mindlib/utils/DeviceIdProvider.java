/*
 * Gives each device one identifier, built by hashing the Android ID together with the build
 * serial. The first caller computes it and every later call returns the same cached string.
 */
package com.telvedex.mindlib.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * 设备标识符提供器。
 * 使用 ANDROID_ID + Build.SERIAL 计算标识，缓存以避免重复计算。
 */
public class DeviceIdProvider {

    private static volatile String cachedDeviceId;

    /**
     * 获取设备标识符。
     */
    public static String getDeviceId(Context context) {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check stops two threads that race here from both computing the value.
        if (cachedDeviceId == null) {
            synchronized (DeviceIdProvider.class) {
                if (cachedDeviceId == null) {
                    cachedDeviceId = computeDeviceId(context);
                }
            }
        }
        return cachedDeviceId;
    }

    private static String computeDeviceId(Context context) {
        return Md5Utils.md5(
                Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
                        + Build.SERIAL
        );
    }
}
