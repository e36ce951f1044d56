/*
 * Holds the toolbar binding for a TrpgWeaponActivity. The constructor fills the toolbar field from
 * the view with id toolbar, and unbind clears it.
 */
package com.telvedex.mindlib.activity.trpg;

import com.telvedex.mindlib.R;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TrpgWeaponActivity_ViewBinding implements Unbinder {
  private TrpgWeaponActivity activity;

  @UiThread
  public TrpgWeaponActivity_ViewBinding(TrpgWeaponActivity activity, View source) {
    this.activity = activity;

    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrpgWeaponActivity activity = this.activity;
    // The reference is nulled first, so a repeated unbind throws rather than running twice.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.toolbar = null;
  }
}
