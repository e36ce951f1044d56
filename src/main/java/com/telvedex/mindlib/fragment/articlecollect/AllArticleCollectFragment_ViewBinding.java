/*
 * Fills the refreshLayout and recyclerView fields of an AllArticleCollectFragment from its
 * inflated view, and nulls them again in unbind. Each lookup throws if the id is missing or the
 * view has the wrong type. A second unbind throws IllegalStateException.
 */
package com.telvedex.mindlib.fragment.articlecollect;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AllArticleCollectFragment_ViewBinding implements Unbinder {
  private AllArticleCollectFragment target;

  @UiThread
  public AllArticleCollectFragment_ViewBinding(AllArticleCollectFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllArticleCollectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind call fail at the null check
    // above.
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
