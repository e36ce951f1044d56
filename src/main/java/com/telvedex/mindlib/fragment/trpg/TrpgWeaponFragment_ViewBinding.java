/*
 * Looks up the fragment's refresh layout and list in the inflated view and assigns them to its
 * fields, failing if either is missing or of the wrong type; unbind sets both fields back to null.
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

public class TrpgWeaponFragment_ViewBinding implements Unbinder {
  private TrpgWeaponFragment target;

  @UiThread
  public TrpgWeaponFragment_ViewBinding(TrpgWeaponFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_trpg_weapon, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_trpg_weapon, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrpgWeaponFragment target = this.target;
    // A second unbind throws, because the target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
