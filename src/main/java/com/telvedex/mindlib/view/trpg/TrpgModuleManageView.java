/*
 * Manage screen calls. Its lists are List<Object>, so rows of different types can share one list
 * and the screen must check each element's type before using it. It shows user, chapter, module
 * and status details and toggles enabled, visible and loading. The presenter can also read back
 * selection, emptiness and an int count, which setManageCount writes.
 */
package com.telvedex.mindlib.view.trpg;

import android.content.Context;

import com.telvedex.mindlib.data.trpg.LabeledItem;
import com.telvedex.mindlib.data.trpg.TextBundle;
import com.telvedex.mindlib.data.trpg.TrpgItem;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.help.trpg.TrpgModuleChapterInfo;
import com.telvedex.mindlib.entity.help.trpg.TrpgModuleInfo;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

public interface TrpgModuleManageView extends Destroyable {
    /**
     * Elements are plain Object; a mismatch with what the screen expects shows up only when it
     * casts at run time.
     */
    void showManageList(Context context, List<Object> items);

    void appendManageList(Context context, List<Object> items);

    void showManageUser(Context context, BmobUser user);

    /**
     * One of three group calls with no Context; each pairs a different header type (TextBundle,
     * LabeledItem, TrpgItem) with the rows.
     */
    void showManageGroup(TextBundle bundle, List<Object> items);

    boolean isManageSelected();

    void setManageEnabled(Context context, boolean enabled);

    void setManageVisible(Context context, boolean visible);

    void showManageTip(Context context);

    void showManageDialog(Context context);

    void showManageChapter(Context context, TrpgModuleChapterInfo chapter);

    void init(Context context);

    /**
     * pageSize comes with the rows so the screen can size its list for the chapter.
     */
    void showManageChapterList(Context context, TrpgModuleChapterInfo chapter,
                               List<Object> items, int pageSize);

    void hideManageDialog(Context context);

    void showManageRecords(LabeledItem item, List<Object> items);

    void setManageCount(Context context, int count);

    void clearManageView(Context context);

    /**
     * Returns the int count, which setManageCount sets from the presenter side.
     */
    int getManageCount();

    boolean isManageEmpty();

    void showManageChapterInfo(Context context, TrpgModuleChapterInfo chapter);

    void showManageModule(Context context, TrpgModuleInfo module);

    void showManageItems(TrpgItem item, List<Object> items);

    void setManageLoading(Context context, boolean loading);

    void refreshManage(Context context);

    void showManageModuleName(Context context, TrpgModuleInfo module, String name);

    void showManageStatus(Context context, int status);
}
