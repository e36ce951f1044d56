/*
 * Binds and releases the toolbar field of an UpdateTrpgChapterActivity. The view with id toolbar
 * is required, so a layout without it fails at bind time.
 */
package com.telvedex.mindlib.activity.trpg;

import com.telvedex.mindlib.R;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UpdateTrpgChapterActivity_ViewBinding implements Unbinder {
  private UpdateTrpgChapterActivity activity;

  @UiThread
  public UpdateTrpgChapterActivity_ViewBinding(UpdateTrpgChapterActivity activity, View source) {
    this.activity = activity;

    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateTrpgChapterActivity activity = this.activity;
    // The activity reference is cleared before the toolbar field, so calling unbind a second time
    // throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.toolbar = null;
  }
}
