/*
 * Binds a MyGameAdapter.ViewHolder to its row layout. Five views are looked up by id and stored in
 * the holder's fields. unbind clears them and marks the binding as used, so a repeat call throws.
 */
package com.telvedex.mindlib.adapter.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class MyGameAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyGameAdapter.ViewHolder target;

  @UiThread
  public MyGameAdapter$ViewHolder_ViewBinding(MyGameAdapter.ViewHolder target, View source) {
    // Kept only so unbind can reach the holder; it is null after unbind.
    this.target = target;

    // Throws with the quoted field name if the id is missing or the view is not a TextView.
    target.timeView = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'timeView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'titleView'", TextView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'descriptionView'", TextView.class);
    target.editView = Utils.findRequiredViewAsType(source, R.id.tvEdit, "field 'editView'", TextView.class);
    target.deleteView = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'deleteView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGameAdapter.ViewHolder target = this.target;
    // Fails on a second unbind instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeView = null;
    target.titleView = null;
    target.descriptionView = null;
    target.editView = null;
    target.deleteView = null;
  }
}
