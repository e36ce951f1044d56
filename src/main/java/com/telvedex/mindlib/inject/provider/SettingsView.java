/*
 * Contract for the settings screen, covering panels, themes and colors, fonts, cache,
 * notifications, app updates and React modules, with destroy inherited from Destroyable. Most
 * calls take an Android Context, while finishActivity, applyTheme and attachPanel take an Activity
 * instead. checkUpdate, loadModule, setVersionText, the name, URL and version getters and several
 * state queries take no Context. Among the boolean queries, only isModuleOpen, isThemeEnabled and
 * isColorApplied need one.
 */
package com.telvedex.mindlib.inject.provider;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.telvedex.mindlib.rn.params.LabeledKeyValue;
import com.telvedex.mindlib.view.base.Destroyable;

public interface SettingsView extends Destroyable {
    /**
     * Receives all its parameters as one LabeledKeyValue object.
     */
    void openReactModule(LabeledKeyValue params);

    void finishActivity(Activity activity);

    void hidePanel(Context context);

    void setPanelTitle(Context context, String title);

    void setFontSize(Context context, int size);

    /**
     * The enabled flag precedes the index of the tab to target.
     */
    void setLaunchMode(Context context, boolean enabled, int targetTab);

    boolean isInstalled();

    void stopModule(Context context);

    boolean isCacheCleared();

    void showColorPicker(Context context);

    void startModule(Context context);

    void applyTheme(Activity activity, boolean autoLoad);

    void setFontBold(Context context, boolean bold);

    /**
     * Takes the host Activity, the container ViewGroup and an int index within it.
     */
    void attachPanel(Activity activity, ViewGroup container, int index);

    void showNotifyPanel(Context context, ViewGroup container);

    void setThemeName(Context context, String text);

    void checkUpdate();

    void applyColor(Context context);

    void bindModuleView(Context context, ViewGroup parent);

    /**
     * Receives a URL string alongside the Context.
     */
    void showVersionDialog(Context context, String url);

    void closeReactModule(Context context);

    void installUpdate(Context context);

    void setNotifyEnabled(Context context, boolean enabled);

    void setVersionText(String text);

    void showPanel(Context context);

    void cancelUpdate(Context context);

    void clearCache(Context context);

    void setCacheEnabled(Context context, boolean enabled);

    void hideNotifyPanel(Context context);

    void loadModule();

    boolean isModuleOpen(Context context);

    boolean isThemeEnabled(Context context);

    void inflateModule(Context context, ViewGroup parent);

    boolean isUpdateAvailable();

    void showAbout(Context context);

    boolean isColorApplied(Context context);

    String getModuleName();

    boolean isUpdating();

    void showThemePicker(Context context);

    void setFontItalic(Context context, boolean italic);

    int getUpdateProgress();

    void setPanelEnabled(Context context, boolean enabled);

    /**
     * The int delay comes before the message text.
     */
    void showUpdateDialog(Context context, int delay, String message);

    void showReactModule(Context context);

    boolean isDarkMode();

    boolean isPanelVisible();

    void showFontPicker(Context context);

    void downloadUpdate(Context context);

    String getUpdateUrl();

    String getVersionName();

    String getThemeName();
    void resetPanel(Context context);
}
