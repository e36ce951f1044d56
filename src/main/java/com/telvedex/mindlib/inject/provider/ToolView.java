/*
 * Contract for a view that shows a list of BmobToolModule entries for a given Context; destroy is
 * inherited from Destroyable.
 */
package com.telvedex.mindlib.inject.provider;

import android.content.Context;

import com.telvedex.mindlib.entity.BmobToolModule;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

public interface ToolView extends Destroyable {
    void showToolModules(Context context, List<BmobToolModule> modules);
}
