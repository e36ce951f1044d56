/*
 * Binds SettingsActivity's toolbar field to the toolbar view found by id in the source view, and
 * nulls it in unbind. Unbinding twice throws IllegalStateException.
 */
package com.telvedex.mindlib.activity.settings;

import com.telvedex.mindlib.R;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Resetting target here is what makes the null check reject a second unbind.
    this.target = null;

    target.toolbar = null;
  }
}
