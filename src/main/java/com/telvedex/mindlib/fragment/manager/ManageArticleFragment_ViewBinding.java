/*
 * Finds the refresh layout and the article recycler view in the inflated layout and stores them in
 * the fragment's fields, then clears both on unbind so the fragment holds no view after its view
 * is destroyed.
 */
package com.telvedex.mindlib.fragment.manager;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ManageArticleFragment_ViewBinding implements Unbinder {
  private ManageArticleFragment target;

  @UiThread
  public ManageArticleFragment_ViewBinding(ManageArticleFragment target, View source) {
    this.target = target;

    // The required lookup throws right away if either id is missing from the layout or has the
    // wrong view type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_article, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageArticleFragment target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
