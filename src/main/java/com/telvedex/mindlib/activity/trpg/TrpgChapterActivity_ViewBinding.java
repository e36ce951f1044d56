/*
 * Binds TrpgChapterActivity's toolbar from a root view on construction and drops that reference
 * again on unbind.
 */
package com.telvedex.mindlib.activity.trpg;

import com.telvedex.mindlib.R;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TrpgChapterActivity_ViewBinding implements Unbinder {
  private TrpgChapterActivity target;

  @UiThread
  public TrpgChapterActivity_ViewBinding(TrpgChapterActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrpgChapterActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here rather than silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
