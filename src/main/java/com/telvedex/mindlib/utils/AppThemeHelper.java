/*
 * Applies the saved app theme and the optional starfield home style to an activity's system bars,
 * toolbar, menu items and view tree. applyActivityTheme is the entry point: it sets the status and
 * navigation bars, tints the toolbar, sets the task color from colorPrimary, then walks the
 * content views. Both preferences are read from UserPrefs on every call rather than cached, so
 * setAppTheme only has to store the new number and call refreshTheme, which reruns the whole pass
 * through ThemeUtils and then broadcasts the change locally. When starfield is selected, fixed
 * ARGB constants replace the themed color resources.
 */
package com.telvedex.mindlib.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.bilibili.magicasakura.widgets.TintToolbar;
import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.activity.SplashActivity;
import com.telvedex.mindlib.activity.base.ToolbarHost;
import com.telvedex.mindlib.app.MindApplication;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;

import com.telvedex.mindlib.R;

import java.lang.reflect.Field;

public class AppThemeHelper {

    /**
     * Font loaded lazily by getMindTypeface and shared by every caller in the process.
     */
    private static Typeface mindTypeface;

    /**
     * Only activities that implement ToolbarHost, whose toolbar is a TintToolbar and that report
     * supportsTheme, are changed; any other activity returns with nothing touched.
     */
    public static void applyToolbarTheme(Activity activity) {
        if (!(activity instanceof ToolbarHost)) {
            return;
        }

        ToolbarHost toolbarHost = (ToolbarHost) activity;
        Toolbar toolbar = toolbarHost.getToolbar();

        if (!(toolbar instanceof TintToolbar) || !toolbarHost.supportsTheme()) return;

        int theme = getAppTheme(activity);
        boolean starfieldHome = isStarfieldStyle(activity);

        // In starfield style the background, icon and title colors are fixed constants whatever
        // the app theme; otherwise each comes from its themed color resource through ThemeUtils.
        int toolbarColor = starfieldHome ? 0xFF123883
                : ThemeUtils.getColorById(activity, R.color.toolbarColor);
        int toolbarIconColor = starfieldHome ? 0xFFCEDFF4
                : ThemeUtils.getColorById(activity, R.color.toolbarIconColor);
        int titleTextColor = starfieldHome ? 0xFFCEDFF4 : ThemeUtils.getColorById(activity, R.color.text_common_title);

        toolbar.setBackgroundColor(toolbarColor);
        toolbar.setTitleTextColor(titleTextColor);

        // Popup menus get the dark overlay for starfield or any theme number other than 1, e.g.
        // theme 2 (night) gives dark popups and theme 1 light ones.
        if (starfieldHome || theme != 1) {
            toolbar.setPopupTheme(R.style.ThemeOverlay_AppCompat_Dark);
        } else {
            toolbar.setPopupTheme(R.style.ThemeOverlay_AppCompat_Light);
        }

        // getOverflowIcon and getNavigationIcon can return null, so each tint is guarded; the
        // navigation icon is tinted with the icon color, not the title color.
        Drawable overflowIcon = toolbar.getOverflowIcon();
        if (overflowIcon != null) {
            overflowIcon.setTint(toolbarIconColor);
        }
        Drawable navigationIcon = toolbar.getNavigationIcon();
        if (navigationIcon != null) {
            navigationIcon.setTint(toolbarIconColor);
        }

        // Icons of menu items and the text of items shown as text are colored separately; the text
        // needs the toolbar's ActionMenuView, which findActionMenuView reads by reflection and may
        // return as null.
        tintMenuIcons(activity, toolbar.getMenu());
        applyActionMenuTextColor(activity, findActionMenuView(toolbar));
    }

    /**
     * Sets the text color of each ActionMenuItemView child, which are the items shown inline in
     * the toolbar; a null view, for example when reflection found nothing, is ignored.
     */
    private static void applyActionMenuTextColor(Activity activity, ActionMenuView actionMenuView) {
        if (actionMenuView == null) return;

        int textColor = isStarfieldStyle(activity)
                ? 0xFFCEDFF4
                : ThemeUtils.getColorById(activity, R.color.text_common_title);
        // The color is resolved now and captured, but the loop runs later from the view's message
        // queue, so item views the menu adds before then are included.
        actionMenuView.post(() -> {
            int childCount = actionMenuView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = actionMenuView.getChildAt(i);
                if (child instanceof ActionMenuItemView) {
                    ((ActionMenuItemView) child).setTextColor(textColor);
                }
            }
        });
    }

    /**
     * Starts the recursive walk at android.R.id.content, the root of the activity's own layout, so
     * toolbars and tabs placed in the layout are reached but the window decor outside it is not.
     */
    public static void applyContentTheme(Activity activity) {
        View rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        applyThemeRecursively(activity, rootView);
    }

    /**
     * SplashActivity is skipped entirely. The steps run in this order: system bars, toolbar, task
     * color, then the content tree, which can style an ActionMenuView a second time if the toolbar
     * sits inside the layout.
     */
    public static void applyActivityTheme(Activity activity) {
        if (activity instanceof SplashActivity) return;

        applyImmersiveBars(activity);
        applyToolbarTheme(activity);
        int color = ThemeUtils.getThemeAttrColor(activity, android.R.attr.colorPrimary);
        // Null label and icon keep the defaults; only the primary color of this task in the
        // recent-apps screen is set.
        activity.setTaskDescription(new ActivityManager.TaskDescription(null, null, color));

        applyContentTheme(activity);
    }

    /**
     * Immersive mode is on when the launch Intent's data URI carries immersiveMode=1, or when a
     * BaseActivity asks to hide its action bar. In that mode ImmersionBar handles the bars;
     * otherwise the status and navigation bar colors are set directly on the window.
     */
    private static void applyImmersiveBars(Activity activity) {
        Intent intent = activity.getIntent();
        Uri data = intent.getData();
        boolean immersiveMode = data != null && "1".equals(data.getQueryParameter("immersiveMode"));

        boolean routeRequestedImmersive = activity instanceof BaseActivity
                && ((BaseActivity) activity).shouldHideActionBar();
        immersiveMode |= routeRequestedImmersive;

        int appTheme = getAppTheme(activity);
        boolean starfieldHome = "starfield".equals(UserPrefs.getString2(activity, "illu_home_style_v1", ""));
        // Dark bars are chosen for theme 2 or starfield. lightStatusBarText is true only when the
        // bars are light, and it is passed as the dark-font and dark-icon flag. So theme 1 without
        // starfield asks for dark text and icons on light bars.
        boolean darkModePreferred = (appTheme == 2 || starfieldHome);
        boolean lightStatusBarText = !darkModePreferred;

        if (immersiveMode) {
            // An activity that is not a BaseActivity always counts as adapted. Adapted activities
            // get fully transparent status and navigation bars; the others keep an opaque
            // navigation bar in the themed color or the starfield constant.
            boolean adaptedImmersive = !(activity instanceof BaseActivity) || ((BaseActivity) activity).isAdaptEnabled();
            ImmersionBar immersionBar = ImmersionBar.with(activity);
            if (adaptedImmersive) {
                immersionBar.transparentBar();
                immersionBar.navigationBarDarkIcon(lightStatusBarText);
            } else {
                immersionBar.transparentStatusBar();
                immersionBar.navigationBarColorInt(starfieldHome ? Color.parseColor("#002168")
                        : ThemeUtils.getColorById(activity, R.color.navigationbar_background));
            }
            // init applies the settings gathered on the builder, so it has to come after every
            // other ImmersionBar call.
            immersionBar.statusBarDarkFont(lightStatusBarText);
            immersionBar.keyboardEnable(true);
            immersionBar.init();
        } else {
            // applyStatusBarMode chooses the icon contrast. The bar colors below use the same
            // starfield override as the toolbar.
            applyStatusBarMode(activity);
            activity.getWindow().setStatusBarColor(starfieldHome ? Color.parseColor("#123883")
                    : ThemeUtils.getColorById(activity, R.color.colorPrimaryDark));
            activity.getWindow().setNavigationBarColor(starfieldHome ? Color.parseColor("#002168")
                    : ThemeUtils.getColorById(activity, R.color.navigationbar_background));
        }

    }

    /**
     * Depth-first walk over root and every descendant. CollapsingToolbarLayout, TabLayout and
     * ActionMenuView nodes are styled by type, and every ViewGroup is recursed into. Colors are
     * resolved again at each node instead of being passed down.
     */
    public static void applyThemeRecursively(Activity activity, View root) {
        boolean starfieldHome = isStarfieldStyle(activity);
        int toolbarColor = starfieldHome ? 0xFF123883 : ThemeUtils.getColorById(activity, R.color.toolbarColor);
        int titleTextColor = starfieldHome ? 0xFFCEDFF4 : ThemeUtils.getColorById(activity, R.color.text_common_title);
        ThemeUtils.getColorById(activity, R.color.text_common_subtitle);
        // Secondary text and the tab indicator have no starfield override, unlike the toolbar and
        // title colors.
        int secondaryTextColor = ThemeUtils.getColorById(activity, R.color.text_common_secondary);
        int tabIndicatorColor = ThemeUtils.getColorById(activity, R.color.tabIndicatorColor);


        if (root instanceof CollapsingToolbarLayout) {
            root.setBackgroundColor(toolbarColor);
            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) root;
            // The scrim that shows once the layout collapses uses the toolbar color, so the
            // collapsed bar matches the expanded background.
            collapsingToolbarLayout.setContentScrimColor(toolbarColor);
            collapsingToolbarLayout.setCollapsedTitleTextColor(titleTextColor);
        }

        if (root instanceof TabLayout) {
            root.setBackgroundColor(toolbarColor);
            TabLayout tabLayout = (TabLayout) root;
            // Unselected tabs use the secondary color and the selected tab the title color; the
            // indicator spans only the tab's content, not the full tab width.
            tabLayout.setTabTextColors(secondaryTextColor, titleTextColor);
            tabLayout.setSelectedTabIndicatorColor(tabIndicatorColor);
            tabLayout.setTabIndicatorFullWidth(false);
        }

        if (root instanceof ActionMenuView) {
            applyActionMenuTextColor(activity, (ActionMenuView) root);
        }

        // A node that matched one of the types above is still recursed into, so the children of a
        // TabLayout are walked too.
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyThemeRecursively(activity, group.getChildAt(i));
            }
        }
    }

    /**
     * Tints the icons of the top-level items only; items inside submenus are not visited.
     */
    private static void tintMenuIcons(Activity activity, Menu menu) {
        if (menu == null) return;

        int iconColor = isStarfieldStyle(activity) ? 0xFFCEDFF4 : ThemeUtils.getColorById(activity, R.color.toolbarIconColor);
        for (int i = 0, size = menu.size(); i < size; i++) {
            MenuItem item = menu.getItem(i);
            Drawable icon = item.getIcon();
            if (icon != null) {
                icon.setTint(iconColor);
            }
        }
    }

    private static void applyStatusBarMode(Activity activity) {
        int themeColorMode = getAppTheme(activity);
        // StatusBarUtil light mode is used only for theme 1 without starfield; any other theme
        // number, or starfield, selects dark mode.
        if (themeColorMode == 1 && !"starfield".equals(UserPrefs.getString2(activity, "illu_home_style_v1", ""))) {
            com.leaf.library.StatusBarUtil.setLightMode(activity);
        } else {
            com.leaf.library.StatusBarUtil.setDarkMode(activity);
        }
    }

    /**
     * ThemeUtils.refreshUI re-tints its own tint-aware widgets and gives the activity to
     * refreshGlobal, which reruns the full applyActivityTheme pass. refreshSpecificView is empty,
     * so no extra work is done per view.
     */
    public static void refreshTheme(Activity activity) {
        ThemeUtils.refreshUI(activity, new ThemeUtils.ExtraRefreshable() {
            @Override
            public void refreshGlobal(Activity activity) {
                if (activity == null) return;
                applyActivityTheme(activity);
            }

            @Override
            public void refreshSpecificView(View view) {
            }
        });
    }

    // 通过反射读取 Toolbar 内部持有的 ActionMenuView
    private static ActionMenuView findActionMenuView(Toolbar toolbar) {
        // For a TintToolbar the fields declared on its direct superclass are searched; otherwise
        // the fields declared on the toolbar's own class. getDeclaredFields leaves out inherited
        // fields, so only that one class is examined.
        Field[] fields = new Field[0];
        if (toolbar instanceof TintToolbar) {
            Class<?> superclass = toolbar.getClass().getSuperclass();
            if (superclass != null) {
                fields = superclass.getDeclaredFields();
            }
        } else {
            fields = toolbar.getClass().getDeclaredFields();
        }

        ActionMenuView actionMenuView = null;
        for (Field field : fields) {
            // Fields are matched by the name of their type, not by field name. The first match
            // ends the loop even when its value is null, and in that case null is returned.
            if ("androidx.appcompat.widget.ActionMenuView".equals(field.getType().getName())) {
                // Access is opened only for the read and closed again afterwards; an
                // IllegalAccessException is printed and leaves the result null.
                field.setAccessible(true);
                try {
                    Object menuView = field.get(toolbar);
                    if (menuView != null) {
                        actionMenuView = (ActionMenuView) menuView;
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                field.setAccessible(false);
                break;
            }
        }

        return actionMenuView;
    }

    @ColorRes
    private static int resolveThemeColorId(Context context, String attr, String mode) {
        // Finds a color resource by name at runtime, e.g. mode night with attr _toolbarColor gives
        // night_toolbarColor; getIdentifier returns 0 when no resource has that name.
        return context.getResources().getIdentifier(mode + attr, "color", context.getPackageName());
    }

    // 获取应用当前主题
    public static int getAppTheme(Context context) {
        // The theme number defaults to 1 until one is stored; getThemeName treats 2 as night and
        // every other number as default.
        return UserPrefs.getInt2(context, "KEY_APP_THEME", 1);
    }

    public static Typeface getMindTypeface() {
        // Loaded from assets on the first call and reused after that; the application context is
        // used, so the cache does not keep any activity alive.
        if (mindTypeface == null) {
            mindTypeface = Typeface.createFromAsset(MindApplication.getAppContext().getAssets(), "fonts/mindfont.ttf");
        }
        return mindTypeface == null ? Typeface.DEFAULT : mindTypeface;
    }

    public static boolean isStarfieldStyle(Context context) {
        // A null context yields false without reaching UserPrefs; a missing preference gives an
        // empty string, which never equals starfield.
        return context != null && "starfield".equals(UserPrefs.getString2(context, "illu_home_style_v1", ""));
    }

    /**
     * "default" returns the id unchanged. For other themes the listed ids map to "<theme>_<name>",
     * e.g. R.color.toolbarColor with "night" gives "night_toolbarColor", and unlisted ids pass through. A
     * missing themed color gives 0.
     */
    @ColorRes
    public static int getThemedColorRes(Context context, int colorResId, String theme) {
        if ("default".equals(theme)) {
            return colorResId;
        }

        switch (colorResId) {
            case R.color.colorPrimary:
                return resolveThemeColorId(context, "_colorPrimary", theme);
            case R.color.colorPrimaryDark:
                return resolveThemeColorId(context, "_colorPrimaryDark", theme);
            case R.color.colorAccent:
                return resolveThemeColorId(context, "_colorAccent", theme);
            case R.color.page_background:
                return resolveThemeColorId(context, "_page_background", theme);
            case R.color.color_mind_red:
                return resolveThemeColorId(context, "_color_mind_red", theme);
            case R.color.color_mind_green:
                return resolveThemeColorId(context, "_color_mind_green", theme);
            case R.color.color_mind_blue:
                return resolveThemeColorId(context, "_color_mind_blue", theme);
            case R.color.color_mind_orange:
                return resolveThemeColorId(context, "_color_mind_orange", theme);
            case R.color.navigationbar_background:
                return resolveThemeColorId(context, "_navigationbar_background", theme);
            case R.color.navigation_background:
                return resolveThemeColorId(context, "_navigation_background", theme);
            case R.color.navigation_item_active:
                return resolveThemeColorId(context, "_navigation_item_active", theme);
            case R.color.card_common_background:
                return resolveThemeColorId(context, "_card_common_background", theme);
            case R.color.card_content_color:
                return resolveThemeColorId(context, "_card_content_color", theme);
            case R.color.card_common_title:
                return resolveThemeColorId(context, "_card_common_title", theme);
            case R.color.card_common_secondary:
                return resolveThemeColorId(context, "_card_common_secondary", theme);
            case R.color.text_common_title:
                return resolveThemeColorId(context, "_text_common_title", theme);
            case R.color.text_common_subtitle:
                return resolveThemeColorId(context, "_text_common_subtitle", theme);
            case R.color.text_common_secondary:
                return resolveThemeColorId(context, "_text_common_secondary", theme);
            case R.color.line_common_background:
                return resolveThemeColorId(context, "_line_common_background", theme);
            case R.color.toolbarColor:
                return resolveThemeColorId(context, "_toolbarColor", theme);
            case R.color.toolbarIconColor:
                return resolveThemeColorId(context, "_toolbarIconColor", theme);
            case R.color.tabIndicatorColor:
                return resolveThemeColorId(context, "_tabIndicatorColor", theme);
            case R.color.color_web_indicator:
                return resolveThemeColorId(context, "_color_web_indicator", theme);
            case R.color.dialog_background:
                return resolveThemeColorId(context, "_dialog_background", theme);
            case R.color.tool_common_background:
                return resolveThemeColorId(context, "_tool_common_background", theme);
            case R.color.border_common_background:
                return resolveThemeColorId(context, "_border_common_background", theme);
            case R.color.page_color_dark_gray:
                return resolveThemeColorId(context, "_page_color_dark_gray", theme);
            case R.color.home_tag_normal_background:
                return resolveThemeColorId(context, "_home_tag_normal_background", theme);
            default:
                return colorResId;
        }
    }

    /**
     * 保存应用主题，刷新界面并广播主题变更。
     *
     * @param theme 主题编号
     */
    public static void setAppTheme(Activity activity, int theme) {
        // The number is stored before refreshing because refreshTheme rereads it through
        // getAppTheme; reversing the two would reapply the old theme.
        UserPrefs.putInt2(activity, "KEY_APP_THEME", theme);

        // 界面主题设置，通知刷新整个应用。
        AppThemeHelper.refreshTheme(activity);
        // The broadcast needs a context, so it is sent only for a non-null activity; receivers
        // read the new number from the KEY_APP_THEME extra.
        if (activity != null) {
            Intent intent = new Intent("com.telvedex.mindlib.ADAPT_THEME");
            intent.putExtra("KEY_APP_THEME", theme);
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        }
    }

    public static String getThemeName(int appTheme) {
        // Theme 2 maps to night and every other number, including 1, maps to default, which is the
        // name getThemedColorRes returns unchanged.
        return appTheme == 2 ? "night" : "default";
    }

}
