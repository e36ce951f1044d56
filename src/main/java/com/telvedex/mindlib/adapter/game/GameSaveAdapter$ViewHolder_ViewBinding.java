/*
 * Binds the four TextViews of a save row (time, title, load and delete) to the holder's fields and
 * clears them on unbind. Each lookup by id throws if the row layout lacks that id, and the quoted
 * text names the field. After unbind the holder reference is dropped, so a second unbind throws
 * IllegalStateException instead of clearing twice.
 */
package com.telvedex.mindlib.adapter.game;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class GameSaveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GameSaveAdapter.ViewHolder target;

  @UiThread
  public GameSaveAdapter$ViewHolder_ViewBinding(GameSaveAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.timeView = Utils.findRequiredViewAsType(source, R.id.textView_time, "field 'timeView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'titleView'", TextView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.textView_load, "field 'loadView'", TextView.class);
    target.deleteView = Utils.findRequiredViewAsType(source, R.id.textView_delete, "field 'deleteView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameSaveAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeView = null;
    target.titleView = null;
    target.loadView = null;
    target.deleteView = null;
  }
}
