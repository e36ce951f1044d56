/*
 * Attaches ManageUserFragment's refreshLayout and recyclerView fields to the views with ids
 * layout_refresh and recyclerview_manage_user. unbind releases both references once; a second call
 * throws.
 */
package com.telvedex.mindlib.fragment.manager;

import com.telvedex.mindlib.R;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ManageUserFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind nulls it, so a later call can tell the bindings are gone.
   */
  private ManageUserFragment target;

  @UiThread
  public ManageUserFragment_ViewBinding(ManageUserFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Throws an IllegalStateException naming the quoted field if recyclerview_manage_user is
    // missing under source or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_manage_user, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageUserFragment target = this.target;
    // The target is cleared before the fields, which keeps unbind from running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
