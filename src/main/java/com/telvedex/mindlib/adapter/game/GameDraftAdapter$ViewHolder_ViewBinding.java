/*
 * Binds the five TextViews of a draft row to the holder's fields and clears them again. The
 * constructor looks up each view by id in the row view and stores it on the holder. unbind nulls
 * those fields and drops the holder reference, so a second call throws IllegalStateException
 * instead of clearing twice.
 */
package com.telvedex.mindlib.adapter.game;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class GameDraftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GameDraftAdapter.ViewHolder target;

  @UiThread
  public GameDraftAdapter$ViewHolder_ViewBinding(GameDraftAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // If an id is absent from the row layout, the lookup throws, and the quoted text names the
    // field that failed.
    target.timeView = Utils.findRequiredViewAsType(source, R.id.textView_time, "field 'timeView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'titleView'", TextView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.textView_description, "field 'descriptionView'", TextView.class);
    target.editView = Utils.findRequiredViewAsType(source, R.id.textView_edit, "field 'editView'", TextView.class);
    target.deleteView = Utils.findRequiredViewAsType(source, R.id.textView_delete, "field 'deleteView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDraftAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeView = null;
    target.titleView = null;
    target.descriptionView = null;
    target.editView = null;
    target.deleteView = null;
  }
}
