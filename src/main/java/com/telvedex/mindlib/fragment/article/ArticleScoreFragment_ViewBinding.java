/*
 * Binds ArticleScoreFragment's list and refresh layout from the root view and clears them on
 * unbind. findRequiredViewAsType throws if either id is missing or has a different type. A second
 * unbind throws, because the first unbind sets the target to null.
 */
package com.telvedex.mindlib.fragment.article;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ArticleScoreFragment_ViewBinding implements Unbinder {
  private ArticleScoreFragment target;

  @UiThread
  public ArticleScoreFragment_ViewBinding(ArticleScoreFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.view_rv_data, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.view_rl_main, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleScoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
