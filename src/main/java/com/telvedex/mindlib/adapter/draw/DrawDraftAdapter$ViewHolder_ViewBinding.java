/*
 * Finds the five TextViews of a draft row (time, title, description, edit, delete) by id, stores
 * them in DrawDraftAdapter.ViewHolder's fields, and clears them in unbind. ButterKnife.bind in the
 * holder's constructor finds this class by name. Each lookup throws if its id is missing or the
 * view is not a TextView, so item_draft has to contain all five.
 */
package com.telvedex.mindlib.adapter.draw;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class DrawDraftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DrawDraftAdapter.ViewHolder target;

  @UiThread
  public DrawDraftAdapter$ViewHolder_ViewBinding(DrawDraftAdapter.ViewHolder target, View source) {
    this.target = target;

    target.timeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'descriptionView'", TextView.class);
    target.editView = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'editView'", TextView.class);
    target.deleteView = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'deleteView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawDraftAdapter.ViewHolder target = this.target;
    // unbind takes the target, nulls it, then drops each view reference. A second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeView = null;
    target.titleView = null;
    target.descriptionView = null;
    target.editView = null;
    target.deleteView = null;
  }
}
