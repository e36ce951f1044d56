/*
 * Binds eight views of a room member row by id into the ViewHolder fields of
 * TrpgRoomMemberAdapter, and sets them to null on unbind. Each lookup casts to the field's type.
 * ButterKnife throws, naming the field, if an id is missing from the layout or belongs to a view
 * of another type.
 */
package com.telvedex.mindlib.adapter.trpg;

import com.telvedex.mindlib.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TrpgRoomMemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrpgRoomMemberAdapter.ViewHolder target;

  @UiThread
  public TrpgRoomMemberAdapter$ViewHolder_ViewBinding(TrpgRoomMemberAdapter.ViewHolder target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.imageview_header, "field 'headerView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.textview_name, "field 'nameView'", TextView.class);
    target.infoView = Utils.findRequiredViewAsType(source, R.id.textview_info, "field 'infoView'", TextView.class);
    target.tagView = Utils.findRequiredViewAsType(source, R.id.textview_tag, "field 'tagView'", TextView.class);
    target.tagIconView = Utils.findRequiredViewAsType(source, R.id.imageview_tag, "field 'tagIconView'", ImageView.class);
    target.officalView = Utils.findRequiredViewAsType(source, R.id.textview_offical, "field 'officalView'", TextView.class);
    target.officalIconView = Utils.findRequiredViewAsType(source, R.id.imageview_offical, "field 'officalIconView'", ImageView.class);
    target.levelView = Utils.findRequiredViewAsType(source, R.id.textview_level, "field 'levelView'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TrpgRoomMemberAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released only once.
    // target is cleared before the fields, which keeps that rule.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.nameView = null;
    target.infoView = null;
    target.tagView = null;
    target.tagIconView = null;
    target.officalView = null;
    target.officalIconView = null;
    target.levelView = null;
  }
}
