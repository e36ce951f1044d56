/*
 * Looks up the draft row's six text views by id in the inflated row and stores them on the
 * holder's fields, and unbind later nulls those fields so the holder stops referencing them. All
 * lookups happen in the constructor, and unbind can succeed only once.
 */
package com.telvedex.mindlib.adapter.editor;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class ArticleDraftAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ArticleDraftAdapter.ViewHolder target;

  @UiThread
  public ArticleDraftAdapter$ViewHolder_ViewBinding(ArticleDraftAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException, naming the quoted field, if the id is absent from source or
    // the view found is not a TextView.
    target.timeView = Utils.findRequiredViewAsType(source, R.id.draft_time, "field 'timeView'", TextView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.draft_status, "field 'statusView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'titleView'", TextView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.item_description, "field 'descriptionView'", TextView.class);
    target.editView = Utils.findRequiredViewAsType(source, R.id.draft_edit, "field 'editView'", TextView.class);
    target.deleteView = Utils.findRequiredViewAsType(source, R.id.draft_delete, "field 'deleteView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDraftAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeView = null;
    target.statusView = null;
    target.titleView = null;
    target.descriptionView = null;
    target.editView = null;
    target.deleteView = null;
  }
}
