/*
 * Assigns ManageSubjectActivity's toolbar, pager and tab-strip fields from views found by id under
 * the given root, and nulls them on unbind. A missing id or a view of the wrong type makes the
 * lookup throw, naming the quoted field.
 */
package com.telvedex.mindlib.activity.manager;

import com.telvedex.mindlib.R;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class ManageSubjectActivity_ViewBinding implements Unbinder {
  private ManageSubjectActivity target;

  @UiThread
  public ManageSubjectActivity_ViewBinding(ManageSubjectActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_manager_apply, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_manager_apply, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageSubjectActivity target = this.target;
    // target is cleared before the fields, so calling unbind a second time throws here instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
