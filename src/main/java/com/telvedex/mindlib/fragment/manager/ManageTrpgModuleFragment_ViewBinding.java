/*
 * Attaches ManageTrpgModuleFragment's refreshLayout and recyclerView fields to the views with ids
 * layout_refresh and recyclerview_common in an inflated layout. unbind releases them once; a
 * second call throws.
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

public class ManageTrpgModuleFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. While it is null, the fields have already been released.
   */
  private ManageTrpgModuleFragment target;

  @UiThread
  public ManageTrpgModuleFragment_ViewBinding(ManageTrpgModuleFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Throws an IllegalStateException naming the quoted field if recyclerview_common is absent
    // under source or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_common, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageTrpgModuleFragment target = this.target;
    // Because target is nulled first, a repeated unbind throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
