/*
 * Connects MagicImageActivity's toolbar field to the Toolbar view found under a given root view,
 * and clears it again on unbind. The binding holds the activity only until the first unbind.
 */
package com.telvedex.mindlib.activity.tools;

import com.telvedex.mindlib.R;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MagicImageActivity_ViewBinding implements Unbinder {
  private MagicImageActivity target;

  @UiThread
  public MagicImageActivity_ViewBinding(MagicImageActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MagicImageActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
