/*
 * Fills the title and description fields of a RecentBrowseAdapter.ViewHolder from a row view by
 * resource id, and nulls them on unbind.
 */
package com.telvedex.mindlib.adapter.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class RecentBrowseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecentBrowseAdapter.ViewHolder target;

  @UiThread
  public RecentBrowseAdapter$ViewHolder_ViewBinding(RecentBrowseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both ids must exist in the row layout as TextViews, or the lookup throws with the quoted
    // field name.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.descriptionView, "field 'descriptionView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentBrowseAdapter.ViewHolder target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.descriptionView = null;
  }
}
