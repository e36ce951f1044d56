/*
 * Fills a post request with the app version code and name, the stored user id, name and session
 * token, and device details, reading each from UserPrefs, AppUpdateUtils or DeviceInfoUtils on
 * every call. The two methods set the same fields from the same sources except for the device id,
 * and neither checks params for null.
 */
package com.telvedex.mindlib.utils;

import android.content.Context;

import com.telvedex.mindlib.entity.bmob.post.BasePostType;

public class PostInfoFiller {
    public static void fillPostInfo(Context context, BasePostType params) {
        params.setAppVersion(AppUpdateUtils.getVersionCode(context));
        params.setLoginUserId(UserPrefs.getObjectId(context));
        params.setUsername(UserPrefs.getName(context));
        params.setSessionToken(UserPrefs.getToken(context));
        params.setDeviceType(1);
        params.setSystemVersion(DeviceInfoUtils.getSdkVersion());
        params.setBrand(DeviceInfoUtils.getDeviceName());
        params.setDeviceId(DeviceInfoUtils.getNetworkType(context));
        params.setAppVersionName(AppUpdateUtils.getVersionName(context));
        params.setSysVersionName(DeviceInfoUtils.getOsVersion());
    }

    public static void fillPostInfoWithStoredDevice(Context context, BasePostType params) {
        params.setAppVersion(AppUpdateUtils.getVersionCode(context));
        params.setLoginUserId(UserPrefs.getObjectId(context));
        params.setUsername(UserPrefs.getName(context));
        params.setSessionToken(UserPrefs.getToken(context));
        params.setDeviceType(1);
        params.setSystemVersion(DeviceInfoUtils.getSdkVersion());
        params.setBrand(DeviceInfoUtils.getDeviceName());
        // The device id comes from the stored KEY_DEVICE_ID preference, with an empty string
        // passed as the default, instead of from DeviceInfoUtils.
        params.setDeviceId(UserPrefs.getString2(context, "KEY_DEVICE_ID", ""));
        params.setAppVersionName(AppUpdateUtils.getVersionName(context));
        params.setSysVersionName(DeviceInfoUtils.getOsVersion());
    }
}
