/*
 * Connects a MyTrpgModuleAdapter.ViewHolder to its row views. The constructor looks up seven views
 * by id under source, with the headerImageView id stored into the headerView field. unbind nulls
 * the same seven fields. The target is the only state, so unbind is valid once after construction.
 */
package com.telvedex.mindlib.adapter.trpg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class MyTrpgModuleAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks bindings already released.
   */
  private MyTrpgModuleAdapter.ViewHolder target;

  @UiThread
  public MyTrpgModuleAdapter$ViewHolder_ViewBinding(MyTrpgModuleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The field name differs from the id: R.id.headerImageView fills headerView. A missing or
    // wrongly typed view throws, quoting the field text.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerImageView, "field 'headerView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.descriptionView, "field 'descriptionView'", TextView.class);
    target.editView = Utils.findRequiredViewAsType(source, R.id.editView, "field 'editView'", TextView.class);
    target.deleteView = Utils.findRequiredViewAsType(source, R.id.deleteView, "field 'deleteView'", TextView.class);
    target.ruleView = Utils.findRequiredViewAsType(source, R.id.ruleView, "field 'ruleView'", TextView.class);
    target.approveView = Utils.findRequiredViewAsType(source, R.id.approveView, "field 'approveView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTrpgModuleAdapter.ViewHolder target = this.target;
    // Throws on a second call because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.titleView = null;
    target.descriptionView = null;
    target.editView = null;
    target.deleteView = null;
    target.ruleView = null;
    target.approveView = null;
  }
}
