/*
 * Declares detail page operations: showing, reloading and finishing the detail, opening links and
 * fragments, switching tabs, sharing and showing a title. It also answers whether the page is
 * refreshing, signed in or editable.
 */
package com.telvedex.mindlib.presenter.contract.detail;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.telvedex.mindlib.view.base.Destroyable;

/**
 * Handles detail page actions.
 */
public interface DetailView extends Destroyable {

    void showDetail(Context context);

    void reloadDetail(Context context);

    void finishDetail(Context context);

    void openLink(Context context, String url);

    boolean isRefreshing();

    boolean isSignedIn();

    void openFragment(Fragment fragment, int requestCode);

    void showTab(int tabIndex);

    /**
     * Takes the share text pieces and their count labels as separate strings.
     */
    void shareDetail(Context context, String subjectPrefix, String title, String content,
                     String link, String authorName, String favNum, String commentNum,
                     String favNumLabel, String commentNumLabel);

    void showTitle(String title);

    void init(Context context);

    void clearSelection();

    boolean isEditable();
}
