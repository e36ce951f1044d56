/*
 * Module screen calls: show or append a TrpgModuleInfo list, or show a single module, each with a
 * Context.
 */
package com.telvedex.mindlib.view.trpg;

import android.content.Context;

import com.telvedex.mindlib.entity.help.trpg.TrpgModuleInfo;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

public interface TrpgModuleDetailView extends Destroyable {
    void showModuleList(Context context, List<TrpgModuleInfo> modules);
    void appendModuleList(Context context, List<TrpgModuleInfo> modules);
    void showModule(Context context, TrpgModuleInfo module);
}
