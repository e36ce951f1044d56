/*
 * Base for the app's screens that hooks shared behaviour into the activity lifecycle. onCreate
 * records the activity in ActivityStack and may recolour the window. onPostCreate and
 * onPrepareOptionsMenu apply theme helpers. onResume registers local broadcast receivers and then
 * runs optional extra setup. The app status and user offline receivers exist only between onResume
 * and onPause, so only the resumed screen shows their blocking dialogs, while the theme receiver
 * stays registered until onDestroy. Toolbar setup goes through setSupportActionBar, which stores
 * the toolbar and later binds a long press on its navigation button to handleBackPressed.
 */
package com.telvedex.mindlib.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.TooltipCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.Unbinder;

import com.telvedex.mindlib.activity.base.ToolbarHost;
import com.telvedex.mindlib.utils.AppThemeHelper;
import com.telvedex.mindlib.utils.AppUpdateUtils;
import com.telvedex.mindlib.utils.ActivityStack;
import com.telvedex.mindlib.utils.BackPressHelper;
import com.telvedex.mindlib.utils.TextSelectionMenuHelper;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.status.PrivacyAgreement;
import com.telvedex.mindlib.utils.share.ShareHelper;
import com.telvedex.mindlib.R;

public abstract class BaseActivity extends AppCompatActivity implements ToolbarHost {
    /**
     * Created on the first action mode, reused for later ones, and released and cleared in
     * onDestroy, so it stays null until text selection starts.
     */
    private TextSelectionMenuHelper actionModeHelper;
    /**
     * Non-null exactly while registered: onResume creates and registers it only when it is null,
     * and onPause unregisters and clears it.
     */
    private AppStatusReceiver appStatusReceiver;
    /**
     * Same lifecycle as appStatusReceiver, created through registerUserOfflineReceiver.
     */
    private UserOfflineReceiver userOfflineReceiver;
    /**
     * Registered in onResume but cleared only in onDestroy, so its null check keeps later resumes
     * from registering it a second time.
     */
    private ThemeReceiver themeReceiver;

    /**
     * Unbound in onDestroy when a subclass has set it.
     */
    protected Unbinder viewUnbinder;
    /**
     * Overwritten by every setSupportActionBar call, including one with null, and returned by
     * getToolbar.
     */
    protected Toolbar toolbar;

    // 绑定Home长按事件
    private void bindHomeLongPress(Toolbar toolbar) {
        // 1. 检查是否有导航图标
        if (toolbar.getNavigationIcon() == null) return;

        // 2. 遍历子视图找到对应的 ImageButton
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Toolbar holds its navigation button as a child ImageButton, and comparing drawable
            // references picks that button out from any other ImageButton children.
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                ImageButton homeButton = (ImageButton) child;

                // 3. 精确匹配：检查按钮的图标是否是当前的导航图标
                if (homeButton.getDrawable() == toolbar.getNavigationIcon()) {

                    // 设置长按监听
                    homeButton.setOnLongClickListener(v -> {
                        // 执行返回逻辑
                        handleBackPressed();

                        // Returning true consumes the long press, so no normal click follows it.
                        return true;
                    });

                    // 顺便加个长按提示
                    TooltipCompat.setTooltipText(homeButton, "长按返回首页");
                    // Only the first matching button gets the listener and the tooltip.
                    break;
                }
            }
        }
    }

    /**
     * 注册用户离线广播接收器
     */
    private void registerUserOfflineReceiver() {
        // The null check makes repeated calls harmless, and the receiver is recreated only after
        // onPause has cleared it.
        if (userOfflineReceiver == null) {
            userOfflineReceiver = new UserOfflineReceiver();
            IntentFilter intentFilter = new IntentFilter("com.telvedex.mindlib.USER_OFFLINE");
            LocalBroadcastManager.getInstance(this).registerReceiver(userOfflineReceiver, intentFilter);
        }
    }

    /**
     * 注册应用主题适配广播接收器
     */
    private void registerThemeReceiver() {
        // Because onPause leaves this receiver in place, this registers it only once per activity
        // instance.
        if (themeReceiver == null) {
            themeReceiver = new ThemeReceiver();
            IntentFilter intentFilter = new IntentFilter("com.telvedex.mindlib.ADAPT_THEME");
            LocalBroadcastManager.getInstance(this).registerReceiver(themeReceiver, intentFilter);
        }
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    public void finishActivity(boolean transition) {
        // super.finish is called directly, so any finish override in a subclass is skipped.
        super.finish();

        // 取消界面切换动画
        if (!transition) {
            // Passing zero for both animations removes the enter and exit animations; the call
            // follows finish so that it applies to this transition.
            overridePendingTransition(0, 0);
        }
    }

    /**
     * 适配安卓系统状态栏
     */
    protected void adaptStatusBar() {
        AppThemeHelper.applyActivityTheme(this);
    }

    /**
     * 设置Toolbar
     *
     * @param toolbar 该页面使用的Toolbar
     */
    protected void setupToolbar(Toolbar toolbar) {
        // The empty title leaves the action bar's current title unchanged (see
        // setupToolbarWithTitle).
        setupToolbarWithTitle(toolbar, "");
    }

    /**
     * 设置Toolbar
     *
     * @param toolbar 该页面使用的Toolbar
     * @param resId   Toolbar标题资源ID
     */
    protected void setupToolbarWithResTitle(Toolbar toolbar, int resId) {
        String title = getResources().getString(resId);
        setupToolbarWithTitle(toolbar, title);
    }

    /**
     * 设置Toolbar
     *
     * @param toolbar 该页面使用的Toolbar
     * @param title   Toolbar标题
     */
    protected void setupToolbarWithTitle(Toolbar toolbar, String title) {
        // This stores the toolbar and posts the long press binding; the posted task runs after the
        // navigation icon below has been set, so bindHomeLongPress can find the button.
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        toolbar.setNavigationIcon(R.drawable.ic_ab_back);
        if (actionBar != null) {
            // When isEmptyString reports the title as empty, the action bar keeps whatever title
            // it already shows.
            if (!HtmlTextUtils.isEmptyString(title)) {
                actionBar.setTitle(title);
            }
        }
    }

    protected boolean isThemeAdaptEnabled() {
        // Overriding this changes whether onCreate may call initPrivacy.
        return PrivacyAgreement.hasAgreedPrivacy(this);
    }

    /**
     * 处理页面返回
     */
    protected void handleBackPressed() {
        try {
            // getMethod returns the most derived public onBackPressed. Its declaring class differs
            // from the one found for BaseActivity only when a subclass overrides onBackPressed,
            // and that override then runs instead of BackPressHelper.
            if (getClass().getMethod("onBackPressed").getDeclaringClass() !=
                    BaseActivity.class.getMethod("onBackPressed").getDeclaringClass()) {
                onBackPressed();
                return;
            }
        } catch (NoSuchMethodException ignore) {
            // If the lookup fails, neither onBackPressed nor the helper runs.
            return;
        }
        BackPressHelper.handleBackPress(this);
    }

    /**
     * 应用应用主题
     * <p>
     * {@link AppThemeHelper}
     *
     * @param theme 主题值
     */
    protected void applyTheme(int theme) {
        AppThemeHelper.refreshTheme(this);
    }

    /**
     * 执行特殊的预置操作（按需进行重写， 注意切勿执行耗时的任务）
     */
    protected void runExtraSetup() {
        // shouldRunExtraSetup returns false here, so the pending share check runs only in
        // subclasses that override it, and then on every onResume.
        if (!shouldRunExtraSetup()) {
            return;
        }
        ShareHelper.checkPendingShare(this);
    }

    public void showShortToast(@StringRes int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(@StringRes int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        if (actionModeHelper != null) {
            // The helper is told before the framework finishes the mode, while onActionModeStarted
            // tells it after the framework has started the mode.
            actionModeHelper.onActionModeDestroyed(mode);
        }
        super.onActionModeFinished(mode);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
        if (actionModeHelper == null) {
            actionModeHelper = new TextSelectionMenuHelper(this);
        }
        actionModeHelper.onActionModeStarted(mode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with ActivityStack.remove at the end of onDestroy.
        ActivityStack.push(this);

        // 重绘背景
        if (AppThemeHelper.isStarfieldStyle(this)) {
            // A fixed colour replaces the window background only in starfield style; other styles
            // keep the theme's background.
            int color = 0xFF002168;
            getWindow().setBackgroundDrawable(new ColorDrawable(color));
        }

        // Since isThemeAdaptEnabled returns hasAgreedPrivacy(this) by default, initPrivacy runs
        // only when isAgreed() is false and hasAgreedPrivacy(this) is true.
        if (!PrivacyAgreement.isAgreed() && isThemeAdaptEnabled()) {
            PrivacyAgreement.initPrivacy(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Cleanup runs before super.onDestroy. The status and offline receivers need nothing here
        // because onPause has already removed them.
        if (actionModeHelper != null) {
            actionModeHelper.release();
            actionModeHelper = null;
        }

        if (themeReceiver != null) {
            LocalBroadcastManager.getInstance(this).
                    unregisterReceiver(themeReceiver);
            themeReceiver = null;
        }

        if (viewUnbinder != null) {
            viewUnbinder.unbind();
        }

        super.onDestroy();
        // Removed after super.onDestroy, so the activity stays in the stack for the whole destroy
        // call.
        ActivityStack.remove(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // A click on the toolbar's home button finishes directly, while a long press on the same
        // button goes through handleBackPressed.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        if (actionModeHelper != null) {
            // The menu is dismissed before super.onPause, so the selection menu closes whenever
            // the screen pauses.
            actionModeHelper.dismissMenu();
        }

        super.onPause();
        // Unregistering here and registering again in onResume means status and offline dialogs
        // appear only on the resumed activity.
        if (appStatusReceiver != null) {
            LocalBroadcastManager.getInstance(this).
                    unregisterReceiver(appStatusReceiver);
            appStatusReceiver = null;
        }
        if (userOfflineReceiver != null) {
            LocalBroadcastManager.getInstance(this).
                    unregisterReceiver(userOfflineReceiver);
            userOfflineReceiver = null;
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate and onStart have completed, including any setContentView in a
        // subclass.
        adaptStatusBar(); // 应用状态栏颜色适配
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean res = super.onPrepareOptionsMenu(menu);
        // 应用Toolbar菜单主题适配
        AppThemeHelper.applyToolbarTheme(this);
        return res;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 注册广播接收器
        IntentFilter filter = new IntentFilter();
        // One receiver takes both actions and branches on the action in onReceive.
        filter.addAction("com.telvedex.mindlib.APP_VERSION_TOOLOW");
        filter.addAction("com.telvedex.mindlib.APP_MAINTAINED");
        // The filter is built on every resume but used only when the receiver is null, which is
        // the state onPause leaves it in.
        if (appStatusReceiver == null) {
            appStatusReceiver = new AppStatusReceiver();
            LocalBroadcastManager.getInstance(this).
                    registerReceiver(appStatusReceiver, filter);
        }
        registerUserOfflineReceiver();
        registerThemeReceiver();
        // Runs last, after all receivers are registered.
        runExtraSetup();
    }

    @Override
    public void setSupportActionBar(@Nullable Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
        // Stored even when null, so getToolbar reflects the most recent call.
        this.toolbar = toolbar;

        if (toolbar != null) {
            // Posted so that the binding runs after the caller has set the navigation icon;
            // setupToolbarWithTitle sets the icon right after this call.
            toolbar.post(() -> bindHomeLongPress(toolbar));
        }
    }

    @Override
    public boolean supportsTheme() {
        // This and the following hooks return fixed values that subclasses can override.
        return true;
    }

    public boolean isAdaptEnabled() {
        return true;
    }

    protected boolean shouldRunExtraSetup() {
        // With the default false, runExtraSetup does nothing.
        return false;
    }

    public boolean shouldHideActionBar() {
        return false;
    }

    // 接收处理APP版本状态的广播接收器
    class AppStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both dialogs are non-cancelable, so the user has to pick a button, and each positive
            // button ends with ActivityStack.finishAll.
            if ("com.telvedex.mindlib.APP_VERSION_TOOLOW".equals(intent.getAction())) {
                // 当前App版本过低，需要更新后才可继续使用
                TextView content = (TextView) View.inflate(context, R.layout.dialog_content_center, null);
                content.setText(R.string.alert_force_update_content);
                // 为AlertDialog适配主题
                ViewDialogUtils.adaptDialogTheme(context,
                        new AlertDialog.Builder(BaseActivity.this)
                                .setTitle(R.string.alert_force_update_title)
                                .setView(content)
                                .setCancelable(false)
                                .setNeutralButton(R.string.app_homepage,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // 打开官网
                                                WebActivity.start(BaseActivity.this, "https://app-homepage.example", R.string.app_name);
                                            }
                                        }).setPositiveButton(R.string.go_to_update,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                // The market is opened before finishAll, while this
                                                // activity is still alive to start it.
                                                AppUpdateUtils.openMarket(BaseActivity.this, "com.telvedex.mindlib");
                                                ActivityStack.finishAll();
                                            }
                                        }).create()).show();
            } else if ("com.telvedex.mindlib.APP_MAINTAINED".equals(intent.getAction())) {
                // APP正在维护，无法访问
                TextView content = (TextView) View.inflate(context, R.layout.dialog_content_center, null);
                content.setText(R.string.alert_app_maintained_content);
                // 为AlertDialog适配主题
                ViewDialogUtils.adaptDialogTheme(context,
                        new AlertDialog.Builder(BaseActivity.this)
                                .setTitle(R.string.alert_app_maintained_title)
                                .setView(content)
                                .setCancelable(false)
                                .setPositiveButton(R.string.sure,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                // The only button in the maintenance dialog closes
                                                // every activity tracked by ActivityStack.
                                                ActivityStack.finishAll();
                                            }
                                        }).create()).show();
            }
        }
    }

    // 接收处理用户离线状态的广播接收器
    class UserOfflineReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 通知本设备用户下线
            TextView content = (TextView) View.inflate(context, R.layout.dialog_content_center, null);
            // Shown for every broadcast this receiver gets, because its filter holds only the
            // offline action.
            content.setText(R.string.alert_user_offline_content);
            // 为AlertDialog适配主题
            ViewDialogUtils.adaptDialogTheme(context,
                    new AlertDialog.Builder(BaseActivity.this)
                            .setTitle(R.string.alert_user_offline_title)
                            .setView(content)
                            .setCancelable(false)
                            .setPositiveButton(R.string.sure,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // Confirming is the only way to dismiss the dialog,
                                            // and it ends every tracked activity.
                                            ActivityStack.finishAll();
                                        }
                                    }).create()).show();
        }
    }

    // 接收处理应用主题适配的广播接收器
    class ThemeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra yields 1.
            int theme = intent.getIntExtra("KEY_APP_THEME", 1);
            applyTheme(theme);
        }
    }
}
