/*
 * Links a chapter row holder's title and count views to its inflated view and clears them on
 * unbind. A second unbind throws IllegalStateException.
 */
package com.telvedex.mindlib.adapter.trpg;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class TrpgModuleChapteViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private TrpgModuleChapteViewBinder.ViewHolder target;

  @UiThread
  public TrpgModuleChapteViewBinder$ViewHolder_ViewBinding(
      TrpgModuleChapteViewBinder.ViewHolder target, View source) {
    this.target = target;

    // Throws when either id is missing from the row or its view is not a TextView.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.numView = Utils.findRequiredViewAsType(source, R.id.sub_num, "field 'numView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrpgModuleChapteViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, which is what makes a repeated call throw.
    this.target = null;

    target.titleView = null;
    target.numView = null;
  }
}
