/*
 * Contract for a view that shows a list of BmobFindModule entries for a given Context; destroy is
 * inherited from Destroyable.
 */
package com.telvedex.mindlib.inject.provider;

import android.content.Context;

import com.telvedex.mindlib.entity.BmobFindModule;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

public interface FindView extends Destroyable {
    void showFindModules(Context context, List<BmobFindModule> modules);
}
