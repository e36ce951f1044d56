/*
 * Finds the two required views in the inflated layout and stores them in the fragment's
 * package-visible fields, then clears them again on unbind, so the fragment keeps no view
 * references after its view is gone.
 */
package com.telvedex.mindlib.fragment.game;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GameSaveFragment_ViewBinding implements Unbinder {
  private GameSaveFragment target;

  @UiThread
  public GameSaveFragment_ViewBinding(GameSaveFragment target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws when the id is missing or the view has another type, so
    // a layout without these views fails as soon as it is bound.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameSaveFragment target = this.target;
    // Unbinding twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
