/*
 * Assigns ManageUserActivity's toolbar field from the view with that id under the given root, and
 * nulls it on unbind. The lookup throws if the view is missing or is not a Toolbar.
 */
package com.telvedex.mindlib.activity.manager;

import com.telvedex.mindlib.R;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ManageUserActivity_ViewBinding implements Unbinder {
  private ManageUserActivity target;

  @UiThread
  public ManageUserActivity_ViewBinding(ManageUserActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageUserActivity target = this.target;
    // Because target is cleared first, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
