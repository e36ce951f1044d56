/*
 * Binds TrpgMyRoleCardFragment's refresh layout, list and add button from its inflated layout, and
 * nulls all three when unbind is called.
 */
package com.telvedex.mindlib.fragment.trpg;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TrpgMyRoleCardFragment_ViewBinding implements Unbinder {
  private TrpgMyRoleCardFragment fragment;

  @UiThread
  public TrpgMyRoleCardFragment_ViewBinding(TrpgMyRoleCardFragment fragment, View source) {
    this.fragment = fragment;

    // Each lookup is required: a missing id or a mismatched view type fails immediately with an
    // error naming the field, so the fragment never sees a null view here.
    fragment.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    fragment.addRoleCardBtn = Utils.findRequiredViewAsType(source, R.id.btn_add_info, "field 'addRoleCardBtn'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrpgMyRoleCardFragment target = fragment;
    // The fragment reference is cleared before the views, so calling unbind twice throws instead
    // of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    // The add button is released along with the list views, so its click listener no longer keeps
    // the fragment reachable through this field.
    target.addRoleCardBtn = null;
  }
}
