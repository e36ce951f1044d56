/*
 * ButterKnife binding that looks up the refresh layout and the list by id in the inflated root and
 * writes them into the fragment's fields; unbind nulls them again.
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

public class TrpgOccupationFragment_ViewBinding implements Unbinder {
  private TrpgOccupationFragment fragment;

  @UiThread
  public TrpgOccupationFragment_ViewBinding(TrpgOccupationFragment fragment, View source) {
    this.fragment = fragment;

    // findRequiredViewAsType throws if the id is missing or the view has another class, so the
    // layout must keep both ids.
    fragment.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrpgOccupationFragment fragment = this.fragment;
    // A second unbind throws, because the first one cleared the fragment reference.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.refreshLayout = null;
    fragment.recyclerView = null;
  }
}
