/*
 * Sets and clears AllSubjectActivity's toolbar field. The constructor looks up R.id.toolbar in the
 * source view and fails if it is absent or not a Toolbar. unbind nulls the field and drops the
 * target, so a second unbind throws IllegalStateException.
 */
package com.telvedex.mindlib.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class AllSubjectActivity_ViewBinding implements Unbinder {
  private AllSubjectActivity target;

  @UiThread
  public AllSubjectActivity_ViewBinding(AllSubjectActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllSubjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
