/*
 * Connects a MyArticleCollectAdapter.ViewHolder to its row layout and later releases it. The
 * constructor finds six child views of the row by resource id and stores each in the matching
 * holder field. unbind clears the same fields and may be called only once per binding.
 */
package com.telvedex.mindlib.adapter.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class MyArticleCollectAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null to mark the binding as released.
   */
  private MyArticleCollectAdapter.ViewHolder target;

  @UiThread
  public MyArticleCollectAdapter$ViewHolder_ViewBinding(MyArticleCollectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if source lacks this id or the view is not an ImageView; the quoted text names the
    // field in that error.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'headerView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'titleView'", TextView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'descriptionView'", TextView.class);
    target.editView = Utils.findRequiredViewAsType(source, R.id.tvEdit, "field 'editView'", TextView.class);
    target.deleteView = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'deleteView'", TextView.class);
    target.typeView = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'typeView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyArticleCollectAdapter.ViewHolder target = this.target;
    // A second unbind call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.titleView = null;
    target.descriptionView = null;
    target.editView = null;
    target.deleteView = null;
    target.typeView = null;
  }
}
