package com.telvedex.mindlib.rn.page;

import android.content.Context;
import android.os.Bundle;

import com.telvedex.mindlib.rn.MindReactActivity;

/**
 * RN页面启动器
 * 用于从原生页面启动React Native页面
 * 
 * 主要功能：
 * - 启动RN页面（无参数）
 * - 启动RN页面（带Bundle参数）
 * - 统一使用MindReactActivity承载RN页面
 */
public class RnLauncher {

    /**
     * 启动RN页面（无参数）
     * 
     * @param context Android Context
     * @param pageKey RN端注册的页面key
     */
    public static void launch(Context context, String pageKey) {
        // Same as launchWithBundle, passing null as the bundle.
        launchWithBundle(context, pageKey, null);
    }

    /**
     * 启动RN页面（带参数）
     * 支持通过Bundle传递参数到RN页面
     * 
     * @param context Android Context
     * @param pageKey RN端注册的页面key
     * @param bundle 传递给RN页面的参数（可空）
     */
    public static void launchWithBundle(Context context, String pageKey, Bundle bundle) {
        // pageKey is passed on unchanged. No whitelist check happens here.
        MindReactActivity.startPage(context, pageKey, bundle);
    }
}
