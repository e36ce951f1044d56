/*
 * Binds OfflineCenterFragment's refresh layout and swipe list for ButterKnife: the constructor
 * finds both by id in the inflated layout, and unbind nulls them. onCreateView creates this
 * through ButterKnife.bind and stores the result.
 */
package com.telvedex.mindlib.fragment.tools;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class OfflineCenterFragment_ViewBinding implements Unbinder {
  private OfflineCenterFragment target;

  @UiThread
  public OfflineCenterFragment_ViewBinding(OfflineCenterFragment target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or has another view type, and the quoted field name
    // appears in the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_article, "field 'recyclerView'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineCenterFragment target = this.target;
    // Clearing target first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
