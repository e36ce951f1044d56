/*
 * Binds a MyArticleFragment's refresh layout and article list from an inflated view tree, and
 * later clears those references. The constructor writes both views straight into the fragment's
 * fields. unbind nulls them and drops its own fragment reference, so a second unbind throws.
 */
package com.telvedex.mindlib.fragment.account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyArticleFragment_ViewBinding implements Unbinder {
  private MyArticleFragment fragment;

  @UiThread
  public MyArticleFragment_ViewBinding(MyArticleFragment fragment, View source) {
    this.fragment = fragment;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // hold both views.
    fragment.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_myarticle, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyArticleFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.refreshLayout = null;
    fragment.recyclerView = null;
  }
}
