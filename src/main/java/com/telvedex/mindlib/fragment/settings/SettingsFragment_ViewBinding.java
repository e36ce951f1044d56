/*
 * Fills every @BindView field of SettingsFragment from the inflated layout and clears them again
 * in unbind. findRequiredView throws when an id is missing from the layout, and the quoted field
 * name is used in that error message. The AsType variants also check the view's class.
 */
package com.telvedex.mindlib.fragment.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class SettingsFragment_ViewBinding implements Unbinder {
    private SettingsFragment target;

    @UiThread
    public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
        this.target = target;

        target.checkUpdateView = Utils.findRequiredView(source, R.id.settings_check_update, "field 'checkUpdateView'");
        target.clearCacheView = Utils.findRequiredView(source, R.id.settings_clear_cache, "field 'clearCacheView'");
        // The AsType lookup casts to the given class, so changing these views to another type in
        // the layout fails at bind time.
        target.cacheSizeView = Utils.findRequiredViewAsType(source, R.id.settings_cache_size, "field 'cacheSizeView'", TextView.class);
        target.aboutView = Utils.findRequiredView(source, R.id.settings_about, "field 'aboutView'");
        target.logoutView = Utils.findRequiredView(source, R.id.settings_logout, "field 'logoutView'");
        target.notificationSwitch = Utils.findRequiredViewAsType(source, R.id.settings_notification_switch, "field 'notificationSwitch'", SwitchCompat.class);
        target.nightThemeSwitch = Utils.findRequiredViewAsType(source, R.id.settings_night_mode, "field 'nightThemeSwitch'", SwitchCompat.class);
        // 我的消息
        target.messageSettingView = Utils.findRequiredView(source, R.id.settings_my_message, "field 'messageSettingView'");

        // 推荐优化
        target.recSettingView = Utils.findRequiredView(source, R.id.settings_recommend, "field 'recSettingView'");

        // 屏蔽 黑名单
        target.userBlackListView =  Utils.findRequiredView(source, R.id.settings_user_black_list, "field 'userBlackListView'");

        // 屏蔽 标签管理
        target.tagShieldManageView =  Utils.findRequiredView(source, R.id.settings_tag_shield_manage, "field 'tagShieldManageView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsFragment target = this.target;
        // The target is cleared before the fields, so unbind works only once; a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each view reference so the fragment stops holding the destroyed view tree.
        target.checkUpdateView = null;
        target.clearCacheView = null;
        target.cacheSizeView = null;
        target.aboutView = null;
        target.logoutView = null;
        target.notificationSwitch = null;
        target.nightThemeSwitch = null;
        // 我的消息
        target.messageSettingView = null;
        // 推荐优化
        target.recSettingView = null;
        // 屏蔽配置 黑名单
        target.userBlackListView = null;
        // 屏蔽配置 标签
        target.tagShieldManageView = null;

    }
}
