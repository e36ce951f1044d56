/*
 * Binds TrpgMyModuleFragment's refresh layout and list from its inflated layout into the
 * fragment's fields, and clears those fields when unbind is called.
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

public class TrpgMyModuleFragment_ViewBinding implements Unbinder {
  private TrpgMyModuleFragment fragment;

  @UiThread
  public TrpgMyModuleFragment_ViewBinding(TrpgMyModuleFragment fragment, View source) {
    this.fragment = fragment;

    fragment.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    // A missing id or a view of another type fails here with an error that names the field, rather
    // than leaving a null field.
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrpgMyModuleFragment target = fragment;
    // A second unbind throws, because the reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
