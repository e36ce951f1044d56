/*
 * ButterKnife view binding for TrpgMyRoleCardActivity: the constructor assigns the R.id.toolbar
 * view to the activity's toolbar field, and unbind() drops that reference once.
 */
package com.telvedex.mindlib.activity.trpg;

import com.telvedex.mindlib.R;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TrpgMyRoleCardActivity_ViewBinding implements Unbinder {
  private TrpgMyRoleCardActivity target;

  @UiThread
  public TrpgMyRoleCardActivity_ViewBinding(TrpgMyRoleCardActivity target, View source) {
    this.target = target;

    // Throws if R.id.toolbar cannot be found in source or has a type other than Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrpgMyRoleCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind() hits the IllegalStateException above.
    this.target = null;

    target.toolbar = null;
  }
}
