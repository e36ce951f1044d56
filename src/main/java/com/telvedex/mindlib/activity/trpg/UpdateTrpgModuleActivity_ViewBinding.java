/*
 * Connects the toolbar field of an UpdateTrpgModuleActivity to the view with id toolbar, and drops
 * that connection on unbind.
 */
package com.telvedex.mindlib.activity.trpg;

import com.telvedex.mindlib.R;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UpdateTrpgModuleActivity_ViewBinding implements Unbinder {
  private UpdateTrpgModuleActivity activity;

  @UiThread
  public UpdateTrpgModuleActivity_ViewBinding(UpdateTrpgModuleActivity activity, View source) {
    this.activity = activity;

    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateTrpgModuleActivity activity = this.activity;
    // Because the reference is nulled first, any later unbind call sees null and throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.toolbar = null;
  }
}
