/*
 * Binds TrpgModuleFragment's refresh layout and list to their views by id and clears them again on
 * unbind. findRequiredViewAsType fails if either view is missing or has another type. unbind
 * clears both fields and the target, so a second call throws IllegalStateException.
 */
package com.telvedex.mindlib.fragment.trpg;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class TrpgModuleFragment_ViewBinding implements Unbinder {
  private TrpgModuleFragment target;

  @UiThread
  public TrpgModuleFragment_ViewBinding(TrpgModuleFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.content_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content_list, "field 'recyclerView'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrpgModuleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
