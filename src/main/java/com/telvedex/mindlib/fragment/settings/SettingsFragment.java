/*
 * Runs the settings screen: ButterKnife binds each row and switch, initListeners connects them,
 * and most row taps simply hand the current context to a method on the injected presenter object.
 * The presenter reports back through the SettingsPageView methods below, which show the cache
 * size, show messages, switch the position title or finish the host activity. The notification and
 * night-mode switches read their starting state from UserPrefs and act on click without going
 * through the presenter. setPresenter has to be called before onCreateView, because onCreateView
 * runs initListeners and then presenter.init with no null check.
 */
package com.telvedex.mindlib.fragment.settings;

import static androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO;
import static androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.settings.AboutActivity;
import com.telvedex.mindlib.fragment.BaseFragment;
import com.telvedex.mindlib.utils.AppThemeHelper;
import com.telvedex.mindlib.utils.SessionManager;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.ui.settings.SettingsPageView;
import com.telvedex.mindlib.ui.settings.SettingsView;

public class SettingsFragment extends BaseFragment<SettingsView> implements SettingsPageView {
    @BindView(R.id.settings_check_update) View checkUpdateView;
    @BindView(R.id.settings_clear_cache) View clearCacheView;
    @BindView(R.id.settings_cache_size) TextView cacheSizeView;
    @BindView(R.id.settings_about) View aboutView;
    @BindView(R.id.settings_logout) View logoutView;
    @BindView(R.id.settings_night_mode) SwitchCompat nightThemeSwitch;
    @BindView(R.id.settings_notification_switch) SwitchCompat notificationSwitch;
    @BindView(R.id.settings_my_message) View messageSettingView;
    @BindView(R.id.settings_recommend) View recSettingView;
    @BindView(R.id.settings_tag_shield_manage) View tagShieldManageView;
    @BindView(R.id.settings_user_black_list) View userBlackListView;
    /**
     * Set only through setPresenter. Every click handler and onCreateView use it without a null
     * check, and getPresenter gives it to BaseFragment as a Destroyable.
     */
    private SettingsView presenter;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    private void showLogoutDialog() {
        // Returns quietly when the fragment has no context or SessionManager reports no logged-in
        // user, so a signed-out user sees no dialog.
        if (getContext() == null || !SessionManager.isLoggedIn(getContext())) {
            return;
        }

        // Inflated with a null parent, so the root of item_prompt_message must itself be a
        // TextView or this cast throws.
        final TextView messageView = (TextView) View.inflate(getContext(), R.layout.item_prompt_message, null);
        messageView.setText(R.string.logout_dialog_msg);
        // setCancelable(false) stops back presses and outside taps from dismissing the dialog, so
        // it closes only through its two buttons. The positive button calls
        // presenter.showAboutSettings with the current context.
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.logout_dialog_title)
                .setView(messageView)
                .setCancelable(false)
                .setPositiveButton(R.string.logout_dialog_confirm, (dialogInterface, which) -> {
                    presenter.showAboutSettings(getContext());
                })
                .setNegativeButton(R.string.logout_dialog_cancel, (dialogInterface, which) -> dialogInterface.cancel())
                .create();
        // adaptDialogTheme gets the built dialog, and the dialog it returns is the one shown.
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    @Override
    protected Destroyable getPresenter() {
        return presenter;
    }

    /**
     * Must run after ButterKnife.bind, because every statement dereferences a bound view.
     */
    protected void initListeners() {
        // 检查更新
        checkUpdateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 检查更新
                presenter.showThemeSettings(getContext());
            }
        });

        // 清除缓存
        clearCacheView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 清除缓存
                presenter.showDefaultSettings(getContext());
            }
        });

        // 关于我们
        aboutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AboutActivity.start needs a context, and a click can arrive after the fragment
                // has detached.
                if (getContext() != null) {
                    AboutActivity.start(getContext());
                }
            }
        });

        // 退出当前账号
        logoutView.setOnClickListener(v -> showLogoutDialog());

        // 消息推送通知
        final boolean openNotification = UserPrefs.getBoolean2(getContext(),
                "KEY_NEED_SHOW_NOTIFICATION", true);
        // Starts as true when the key has never been written. A click listener is used instead of
        // a checked-change listener, so this setChecked writes nothing back.
        notificationSwitch.setChecked(openNotification);
        notificationSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs the switch has already toggled, so isChecked() is the
                // new value that gets stored.
                UserPrefs.putBoolean2(getContext(), "KEY_NEED_SHOW_NOTIFICATION",
                        notificationSwitch.isChecked());
            }
        });

        // 夜色模式
        final boolean isNightTheme = UserPrefs.getInt2(getContext(),
                "KEY_APP_THEME", MODE_NIGHT_NO) == MODE_NIGHT_YES;

        // Checked only when the stored value equals MODE_NIGHT_YES. The default MODE_NIGHT_NO and
        // any other stored mode show the switch off.
        nightThemeSwitch.setChecked(isNightTheme);
        nightThemeSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked maps to MODE_NIGHT_YES and unchecked to MODE_NIGHT_NO. The value goes to
                // AppThemeHelper along with the activity, and this fragment does not write
                // KEY_APP_THEME itself.
                final int theme = nightThemeSwitch.isChecked() ? MODE_NIGHT_YES : MODE_NIGHT_NO;
                AppThemeHelper.setAppTheme(getActivity(), theme);
            }
        });

        // 黑名单
        userBlackListView.setOnClickListener(v -> presenter.showCacheSettings(getContext()));

        // 屏蔽标签管理
        tagShieldManageView.setOnClickListener(v -> presenter.showNotificationSettings(getContext()));

        // 我的消息
        messageSettingView.setOnClickListener(v -> presenter.showLanguageSettings(getContext()));

        // 推荐优化
        recSettingView.setOnClickListener(v -> presenter.showPrivacySettings(getContext()));


    }

    @Override
    public void onSettingsSaved() {
        // Called by the presenter once saving is done; it closes the host activity.
        finishActivity();
    }

    @Override
    public void showCacheSize(String size) {
        cacheSizeView.setText(size);
    }

    @Override
    public void showSettingsMessage(String message) {
        // Both this and showTips go straight to the inherited showMessage, so they look the same
        // on screen.
        showMessage(message);
    }

    @Override
    public void showTips(String tips) {
        showMessage(tips);
    }

    @Override
    public void setSettingsEnabled(boolean enabled) {
        // Enabled uses the position_settings title and empties the cache size label. Disabled uses
        // position_settings_old and keeps whatever size text is already shown.
        setPosition(enabled ? R.string.position_settings : R.string.position_settings_old);
        if (enabled) {
            cacheSizeView.setText("");
        }
    }


    /**
     * Must be called before onCreateView, which calls presenter.init right away.
     */
    public void setPresenter(SettingsView presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // The Unbinder is kept in the inherited field. Binding comes first so initListeners finds
        // views, and presenter.init comes last so callbacks such as showCacheSize land on bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        initListeners();
        presenter.init(getContext());
        return view;
    }
}
