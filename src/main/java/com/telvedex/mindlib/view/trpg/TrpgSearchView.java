package com.telvedex.mindlib.view.trpg;

import android.content.Context;

import com.telvedex.mindlib.data.trpg.TextBundle;
import com.telvedex.mindlib.entity.help.trpg.TrpgModuleInfo;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

/**
 * Search screen calls: TrpgModuleInfo lists shown, appended or grouped under a TextBundle, an
 * init, and single-module info and detail views.
 */
public interface TrpgSearchView extends Destroyable {
    void showSearchList(Context context, List<TrpgModuleInfo> modules);
    void appendSearchList(Context context, List<TrpgModuleInfo> modules);
    /**
     * The only call here that takes no Context.
     */
    void showSearchGroup(TextBundle bundle, List<TrpgModuleInfo> modules);
    void init(Context context);
    void showSearchInfo(Context context, TrpgModuleInfo module);
    void showSearchDetail(Context context, TrpgModuleInfo module);
    /**
     * refreshing is an int, not a boolean, passed between the module and its list.
     */
    void showSearchDetailList(Context context, TrpgModuleInfo module,
                              int refreshing, List<TrpgModuleInfo> modules);
}
