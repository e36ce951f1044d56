/*
 * Binds the module list fragment's refresh layout and recycler view from its inflated layout into
 * the fragment's fields, checking each view's type, and sets them back to null on unbind.
 * initViews and setupRecyclerView rely on both fields being set before they run.
 */
package com.telvedex.mindlib.fragment.trpg;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TrpgModuleCollectFragment_ViewBinding implements Unbinder {
  private TrpgModuleCollectFragment target;

  @UiThread
  public TrpgModuleCollectFragment_ViewBinding(TrpgModuleCollectFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or the view found has a different type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrpgModuleCollectFragment target = this.target;
    // Unbinding twice throws here because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
