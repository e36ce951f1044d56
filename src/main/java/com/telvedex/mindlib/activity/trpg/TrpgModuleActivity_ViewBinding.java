/*
 * Finds TrpgModuleActivity's toolbar in a root view on construction and drops that reference again
 * on unbind.
 */
package com.telvedex.mindlib.activity.trpg;

import com.telvedex.mindlib.R;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TrpgModuleActivity_ViewBinding implements Unbinder {
  private TrpgModuleActivity target;

  @UiThread
  public TrpgModuleActivity_ViewBinding(TrpgModuleActivity target, View source) {
    this.target = target;

    // The view is looked up by id in source and cast to Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrpgModuleActivity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than null the field a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
