/*
 * Looks up the toolbar by id in the source view, casts it to Toolbar and stores it on the
 * activity; unbind later clears both that field and the held target.
 */
package com.telvedex.mindlib.activity.coincenter;

import com.telvedex.mindlib.R;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TagCenterActivity_ViewBinding implements Unbinder {
  private TagCenterActivity target;

  @UiThread
  public TagCenterActivity_ViewBinding(TagCenterActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagCenterActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
