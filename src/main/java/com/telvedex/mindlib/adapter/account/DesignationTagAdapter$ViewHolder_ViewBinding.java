/*
 * Butter Knife binding for DesignationTagAdapter.ViewHolder: the constructor finds the title
 * TextView in the item view and stores it on the holder, and unbind clears that field and the
 * stored target.
 */
package com.telvedex.mindlib.adapter.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class DesignationTagAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DesignationTagAdapter.ViewHolder target;

  @UiThread
  public DesignationTagAdapter$ViewHolder_ViewBinding(DesignationTagAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the item layout has no view with this id or it is not a TextView; the quoted field
    // name only goes into that error message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'titleView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DesignationTagAdapter.ViewHolder target = this.target;
    // Because target is nulled below, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
  }
}
