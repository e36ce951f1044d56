package com.telvedex.mindlib.utils;

import android.content.Context;
import android.os.Build;

/**
 * 设备信息工具类
 * 用于获取设备相关信息
 */
public class DeviceInfoUtils {

    /**
     * 获取设备名称
     *
     * @return 设备名称，格式如 "Xiaomi M2102J20SC"
     */
    public static String getDeviceName() {
        // Brand and model joined by one space, as the build reports them, with no trimming.
        return Build.BRAND + " " + Build.MODEL;
    }

    /**
     * 获取系统版本
     *
     * @return 系统版本，格式如 "Android 13"
     */
    public static String getOsVersion() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /**
     * 获取 SDK 版本
     *
     * @return SDK 版本号，如 33
     */
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 返回 DeviceIdProvider 提供的设备标识
     *
     * @param context 上下文
     */
    public static String getNetworkType(Context context) {
        // Returns the DeviceIdProvider value unchanged; no network state is read here.
        return DeviceIdProvider.getDeviceId(context);
    }
}
