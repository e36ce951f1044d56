/*
 * Generated ButterKnife binder for ArticlePartnerFragment: the constructor finds the refresh
 * layout and swipe list by id and assigns them, and unbind clears them.
 */
package com.telvedex.mindlib.fragment.article;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class ArticlePartnerFragment_ViewBinding implements Unbinder {
  private ArticlePartnerFragment target;

  @UiThread
  public ArticlePartnerFragment_ViewBinding(ArticlePartnerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view has another
    // type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The list must be a SwipeRecyclerView in the layout, because the field is cast to that class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.partner_list_view, "field 'recyclerView'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticlePartnerFragment target = this.target;
    // Calling unbind twice throws, because the target is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a later call reaches the check above.
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
