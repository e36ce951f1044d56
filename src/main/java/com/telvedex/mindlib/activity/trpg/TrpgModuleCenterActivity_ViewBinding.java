/*
 * Looks up the toolbar, pager, tab layout and add button of TrpgModuleCenterActivity in a root
 * view and assigns them to its fields, then releases all four on unbind.
 */
package com.telvedex.mindlib.activity.trpg;

import com.telvedex.mindlib.R;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class TrpgModuleCenterActivity_ViewBinding implements Unbinder {
  private TrpgModuleCenterActivity target;

  @UiThread
  public TrpgModuleCenterActivity_ViewBinding(TrpgModuleCenterActivity target, View source) {
    this.target = target;

    // Each lookup is by id in source and casts the view to the field's declared type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_module, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_module, "field 'tabLayout'", TabLayout.class);
    target.addModuleBtn = Utils.findRequiredViewAsType(source, R.id.fab_add_module, "field 'addModuleBtn'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrpgModuleCenterActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.toolbar = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.addModuleBtn = null;
  }
}
