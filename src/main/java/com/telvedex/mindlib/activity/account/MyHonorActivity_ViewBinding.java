/*
 * Fills MyHonorActivity's toolbar field from the source view, throwing if it is missing or of
 * another type. unbind clears it and can run only once.
 */
package com.telvedex.mindlib.activity.account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class MyHonorActivity_ViewBinding implements Unbinder {
  private MyHonorActivity target;

  @UiThread
  public MyHonorActivity_ViewBinding(MyHonorActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHonorActivity target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
