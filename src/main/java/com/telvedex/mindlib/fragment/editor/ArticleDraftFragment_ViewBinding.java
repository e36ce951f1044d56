/*
 * Binds two views from an ArticleDraftFragment's layout into its fields when constructed, and
 * nulls them on unbind. The binding holds the fragment only between those two steps.
 */
package com.telvedex.mindlib.fragment.editor;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ArticleDraftFragment_ViewBinding implements Unbinder {
  private ArticleDraftFragment target;

  @UiThread
  public ArticleDraftFragment_ViewBinding(ArticleDraftFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws, naming the quoted field, if the id is absent
    // from the layout or the view is of another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_game_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_draft_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDraftFragment target = this.target;
    // The first unbind clears target, so a second call throws here instead of clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
