/*
 * Assigns ArticleCollectCollectionFragment's two bound view fields from ids looked up in the
 * source view, and clears both fields again on unbind.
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

public class ArticleCollectCollectionFragment_ViewBinding implements Unbinder {
  private ArticleCollectCollectionFragment target;

  @UiThread
  public ArticleCollectCollectionFragment_ViewBinding(ArticleCollectCollectionFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another view type, so the layout
    // must contain both ids.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleCollectCollectionFragment target = this.target;
    // A second unbind fails at once, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
