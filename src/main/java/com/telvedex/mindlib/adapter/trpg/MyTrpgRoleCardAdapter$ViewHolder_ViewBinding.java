/*
 * Looks up the eight child views of one role card row, stores them in the holder's fields, and
 * clears them again on unbind. The holder's constructor reaches it through ButterKnife.bind, so
 * the fields are set before the adapter binds any data. Each binding can be released only once.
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

public class MyTrpgRoleCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyTrpgRoleCardAdapter.ViewHolder target;

  @UiThread
  public MyTrpgRoleCardAdapter$ViewHolder_ViewBinding(MyTrpgRoleCardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from the row or names a view
    // of another class. The quoted field name goes into that error message.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.role_card_header, "field 'headerView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.role_card_name, "field 'nameView'", TextView.class);
    target.occupationView = Utils.findRequiredViewAsType(source, R.id.role_card_occupation, "field 'occupationView'", TextView.class);
    target.totalAttributeView = Utils.findRequiredViewAsType(source, R.id.role_card_total_attr, "field 'totalAttributeView'", TextView.class);
    target.attributeView = Utils.findRequiredViewAsType(source, R.id.role_card_attr, "field 'attributeView'", TextView.class);
    target.editView = Utils.findRequiredViewAsType(source, R.id.role_action_update, "field 'editView'", TextView.class);
    target.deleteView = Utils.findRequiredViewAsType(source, R.id.role_action_delete, "field 'deleteView'", TextView.class);
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'actionLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTrpgRoleCardAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding object can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.nameView = null;
    target.occupationView = null;
    target.totalAttributeView = null;
    target.attributeView = null;
    target.editView = null;
    target.deleteView = null;
    target.actionLayout = null;
  }
}
