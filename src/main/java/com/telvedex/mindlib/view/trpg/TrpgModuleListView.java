package com.telvedex.mindlib.view.trpg;

import android.content.Context;

import com.telvedex.mindlib.entity.help.trpg.TrpgModuleInfo;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

/**
 * Module list screen: shows or appends TrpgModuleInfo rows and opens one module's detail, each
 * with a Context.
 */
public interface TrpgModuleListView extends Destroyable {
    void showModules(Context context, List<TrpgModuleInfo> modules);

    void appendModules(Context context, List<TrpgModuleInfo> modules);

    void showModuleDetail(Context context, TrpgModuleInfo module);
}
