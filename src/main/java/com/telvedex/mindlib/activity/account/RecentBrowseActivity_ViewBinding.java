/*
 * Finds the toolbar in the given source view and stores it on a RecentBrowseActivity, then clears
 * that field on unbind. The constructor throws if R.id.toolbar is missing or is not a Toolbar.
 */
package com.telvedex.mindlib.activity.account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class RecentBrowseActivity_ViewBinding implements Unbinder {
  private RecentBrowseActivity target;

  @UiThread
  public RecentBrowseActivity_ViewBinding(RecentBrowseActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentBrowseActivity target = this.target;
    // The target is nulled on the first unbind, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
