/*
 * Assigns MyArticleCollectFragment's refresh layout and list fields from views found by id in the
 * source, and resets both fields to null on unbind.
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

public class MyArticleCollectFragment_ViewBinding implements Unbinder {
  private MyArticleCollectFragment target;

  @UiThread
  public MyArticleCollectFragment_ViewBinding(MyArticleCollectFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Looked up by R.id.list_my_article_collect, so the layout must contain a RecyclerView with
    // that id, or binding throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_my_article_collect, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyArticleCollectFragment target = this.target;
    // Calling unbind twice throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
