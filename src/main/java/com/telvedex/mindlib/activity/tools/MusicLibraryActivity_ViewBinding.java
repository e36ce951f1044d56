/*
 * Looks up the required Toolbar by R.id.toolbar in the source view and assigns it to
 * MusicLibraryActivity.toolbar. Unbind later nulls that field and drops the activity reference.
 */
package com.telvedex.mindlib.activity.tools;

import com.telvedex.mindlib.R;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MusicLibraryActivity_ViewBinding implements Unbinder {
  private MusicLibraryActivity target;

  @UiThread
  public MusicLibraryActivity_ViewBinding(MusicLibraryActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicLibraryActivity target = this.target;
    // Unbinding twice is rejected: the first call nulls target, so the second throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
