/*
 * Connects UserRankListActivity's toolbar field to the toolbar view found by id in the source, and
 * releases it in unbind. A repeated unbind throws.
 */
package com.telvedex.mindlib.activity.ranklist;

import com.telvedex.mindlib.R;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UserRankListActivity_ViewBinding implements Unbinder {
  private UserRankListActivity target;

  @UiThread
  public UserRankListActivity_ViewBinding(UserRankListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRankListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind fail at the check above.
    this.target = null;

    target.toolbar = null;
  }
}
