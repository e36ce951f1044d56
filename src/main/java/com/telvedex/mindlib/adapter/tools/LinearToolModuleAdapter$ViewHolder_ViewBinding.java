/*
 * Binds the card row's icon and title views into a LinearToolModuleAdapter.ViewHolder by id. On
 * unbind it nulls both fields, so the holder no longer references the views.
 */
package com.telvedex.mindlib.adapter.tools;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class LinearToolModuleAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until the first unbind; a later unbind sees null and throws IllegalStateException.
   */
  private LinearToolModuleAdapter.ViewHolder target;

  @UiThread
  public LinearToolModuleAdapter$ViewHolder_ViewBinding(LinearToolModuleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Uses the same ids as the grid cell binding, so both the card and grid layouts must declare
    // these views.
    target.toolIconView = Utils.findRequiredViewAsType(source, R.id.iv_tool_icon, "field 'toolIconView'", ImageView.class);
    target.toolTitleView = Utils.findRequiredViewAsType(source, R.id.tv_tool_title, "field 'toolTitleView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinearToolModuleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolIconView = null;
    target.toolTitleView = null;
  }
}
