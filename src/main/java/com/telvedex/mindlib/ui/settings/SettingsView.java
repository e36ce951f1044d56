package com.telvedex.mindlib.ui.settings;

import android.content.Context;

import com.telvedex.mindlib.view.base.Destroyable;

/**
 * 设置
 *
 */
public interface SettingsView extends Destroyable {
    /**
     * 传入对应控件
     *
     * @param context 上下文
     */
    void init(Context context);

    /**
     * 展示主页内容
     *
     * @param context 上下文
     */
    void showDefaultSettings(Context context);

    /**
     * 展示主题设置
     *
     * @param context 上下文
     */
    void showThemeSettings(Context context);

    /**
     * 展示通知设置
     *
     * @param context 上下文
     */
    void showNotificationSettings(Context context);

    /**
     * 展示隐私设置
     *
     * @param context 上下文
     */
    void showPrivacySettings(Context context);

    /**
     * 展示缓存设置
     *
     * @param context 上下文
     */
    void showCacheSettings(Context context);

    /**
     * 展示程序语言
     *
     * @param context 上下文
     */
    void showLanguageSettings(Context context);

    /**
     * 展示关于内容
     *
     * @param context 上下文
     */
    void showAboutSettings(Context context);
}
