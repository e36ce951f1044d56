/*
 * Connects TrpgModuleSearchFragment to its layout: the constructor looks up the refresh layout and
 * the list by id and stores them in the fragment's fields, and unbind releases them exactly once.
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

public class TrpgModuleSearchFragment_ViewBinding implements Unbinder {
  private TrpgModuleSearchFragment fragment;

  @UiThread
  public TrpgModuleSearchFragment_ViewBinding(TrpgModuleSearchFragment fragment, View source) {
    this.fragment = fragment;

    // findRequiredViewAsType fails with an error quoting the given field description when the id
    // is absent from source or the view has another type.
    fragment.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrpgModuleSearchFragment target = fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a second unbind call hit the check above instead of
    // nulling the views again.
    fragment = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
