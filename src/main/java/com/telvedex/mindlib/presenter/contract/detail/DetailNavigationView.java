/*
 * Declares the detail page view, a DetailCallback bound to DetailView, which receives dialogs,
 * progress display, a retry hook, page finishing, visible and enabled flags, hints and header
 * titles.
 */
package com.telvedex.mindlib.presenter.contract.detail;

import com.telvedex.mindlib.view.base.DetailCallback;

/**
 * Detail page view, bound to a {@link DetailView}.
 */
public interface DetailNavigationView extends DetailCallback<DetailView> {

    void showDialog(String title, String content, String action);

    void onRetry();

    void hideProgress();

    void showProgress();

    void finishPage();

    /**
     * Every profile field arrives as a string, together with a signed-in flag.
     */
    void updateProfile(boolean isSignedIn, String nickname, String avatar, String signature,
                       String school, String major, String grade, String city, String site);

    void setVisible(boolean visible);

    void setEnabled(boolean enabled);

    void showHint2(String message);

    void showHeaderTitle(String actionMessage);
}
