/*
 * Looks up the view with id toolbar in the given root view, stores it in a TrpgSkillActivity's
 * toolbar field, and nulls that field again on unbind.
 */
package com.telvedex.mindlib.activity.trpg;

import com.telvedex.mindlib.R;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TrpgSkillActivity_ViewBinding implements Unbinder {
  private TrpgSkillActivity activity;

  @UiThread
  public TrpgSkillActivity_ViewBinding(TrpgSkillActivity activity, View source) {
    this.activity = activity;

    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrpgSkillActivity activity = this.activity;
    // The activity reference is cleared before the field, so a second unbind call finds null and
    // throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.toolbar = null;
  }
}
