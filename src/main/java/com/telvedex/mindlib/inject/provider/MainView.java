/*
 * Contract for the main screen host, extending DetailCallback parameterised by SubjectView so it
 * also carries that base's loading, empty, retry and display calls. Its own methods control the
 * title, subtitle and caption, the menu and tags, the pair display and back button, links and
 * URLs, and feedback through dialogs, alerts, toasts, snacks and progress.
 */
package com.telvedex.mindlib.inject.provider;

import androidx.annotation.StringRes;

import com.telvedex.mindlib.view.base.DetailCallback;

public interface MainView extends DetailCallback<SubjectView> {
    void hideMenu();

    void showDialog(String title, String message);

    void hideHome();

    void showMenu();

    void resetPair();

    void showProgress(String text);

    void hidePair();

    void showCountBadge(int count);

    void setMenuEnabled(boolean enabled);

    void setLoading(boolean loading);

    void onTitleChanged(String title);

    void showToast(String message);

    void setTitleVisible(boolean visible);

    void closeLink();

    void setTitleText(String text);

    /**
     * The link comes before its title.
     */
    void openLink(String link, String title);

    void clearTags();

    void hideTag();

    void showHome();

    void setSubtitle(String subtitle);

    void clearTitle();

    void setCaption(String caption);

    void showTag(String text);

    void onBack();

    void reload();

    void resetMenu();

    void setTitleRes(@StringRes int resId);

    void refreshTags();

    void showAlert(String title, String message);

    void showBack(String text);

    void setVisible(boolean visible);

    /**
     * The color argument is a String, not an int resource id.
     */
    void showMenuItem(String text, String colorResId);

    void setMenuIndex(int index);

    void showCaption(String caption);

    void setTagVisible(boolean visible);

    void showPair(String text, String colorResId);

    /**
     * URL first, then the text to share.
     */
    void openUrl(String url, String shareText);

    void showTitleBar();

    void setBackColor(int color);

    /**
     * Text first, then a visibility flag and an auto-hide flag.
     */
    void showSubtitle(String subtitle, boolean visible, boolean autoHide);

    void showSnack(String message);
}
