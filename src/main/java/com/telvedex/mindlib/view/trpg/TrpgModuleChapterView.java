/*
 * Chapter screen calls. They cover loading state, title, empty and content views, progress,
 * dialog, menu and tip, plus lists of TrpgModuleChapterInfo that are shown or appended. Two
 * boolean queries let the presenter read the screen's locked and ready state.
 */
package com.telvedex.mindlib.view.trpg;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.telvedex.mindlib.data.trpg.LabeledItem;
import com.telvedex.mindlib.entity.help.trpg.TrpgModuleChapterInfo;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

public interface TrpgModuleChapterView extends Destroyable {
    /**
     * Takes an Activity rather than a Context, as does showChapterDialog.
     */
    void setChapterLoading(Activity activity, boolean value);

    /**
     * Answers from the screen; the interface places no ordering on when it may be asked.
     */
    boolean isChapterLocked(Context context);

    void showChapterTitle(Context context, String title);

    void showChapterEmpty(Context context);

    void showChapterContent(Context context);

    void clearChapterCache(Context context);

    boolean isChapterReady(Context context);

    void showChapterProgress(Context context, int value);

    /**
     * position is an int index passed with the parent ViewGroup the dialog is tied to.
     */
    void showChapterDialog(Activity activity, ViewGroup parent, int position);

    void showChapterMenu(Context context);

    /**
     * The LabeledItem comes paired with the whole chapter list for the first display.
     */
    void showChapterList(Context context, LabeledItem item, List<TrpgModuleChapterInfo> chapters);

    void appendChapterList(Context context, List<TrpgModuleChapterInfo> chapters);

    void showChapterTip(Context context);

    void refreshChapters(Context context);

    void showChapter(Context context, TrpgModuleChapterInfo chapter, int position);
}
