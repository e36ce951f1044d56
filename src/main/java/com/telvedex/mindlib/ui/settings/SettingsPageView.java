package com.telvedex.mindlib.ui.settings;

import com.telvedex.mindlib.view.base.ListCallback;

/**
 * 设置界面
 *
 */
public interface SettingsPageView extends ListCallback<SettingsView> {


    /**
     * 保存后返回
     */
    void onSettingsSaved();

    /**
     * Toast提示消息
     */
    void showSettingsMessage(String info);

    /**
     * 显示缓存大小
     */
    void showCacheSize(String size);

    /**
     * 显示服务器提示
     */
    void showTips(String tips);

    /**
     * 设置是否可点击
     */
    void setSettingsEnabled(boolean click);
}
