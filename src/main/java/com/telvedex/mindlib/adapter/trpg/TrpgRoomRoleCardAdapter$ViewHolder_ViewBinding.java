/*
 * Connects a TrpgRoomRoleCardAdapter.ViewHolder to its card layout: the constructor finds six
 * views by id, namely the header image, name, edit, delete, action container and extra text, and
 * stores each in the holder. unbind later drops all six references so the holder no longer points
 * at the views.
 */
package com.telvedex.mindlib.adapter.trpg;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class TrpgRoomRoleCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrpgRoomRoleCardAdapter.ViewHolder target;

  @UiThread
  public TrpgRoomRoleCardAdapter$ViewHolder_ViewBinding(TrpgRoomRoleCardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so after construction
    // none of the six fields is null.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'headerView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'nameView'", TextView.class);
    target.editView = Utils.findRequiredViewAsType(source, R.id.tvEdit, "field 'editView'", TextView.class);
    target.deleteView = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'deleteView'", TextView.class);
    // The action area is typed only as ViewGroup, so any container class in the layout satisfies
    // this lookup.
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.llAction, "field 'actionLayout'", ViewGroup.class);
    target.extraView = Utils.findRequiredViewAsType(source, R.id.tvExtra, "field 'extraView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrpgRoomRoleCardAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so a second unbind fails at the check above instead
    // of running again.
    this.target = null;

    target.headerView = null;
    target.nameView = null;
    target.editView = null;
    target.deleteView = null;
    target.actionLayout = null;
    target.extraView = null;
  }
}
