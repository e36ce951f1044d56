/*
 * Binds the single name TextView of a game node row to its holder and clears it again. The
 * constructor looks the view up by id and stores it. unbind nulls the field and drops the holder,
 * so calling unbind twice throws IllegalStateException.
 */
package com.telvedex.mindlib.adapter.game;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class GameNodeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GameNodeListAdapter.ViewHolder target;

  @UiThread
  public GameNodeListAdapter$ViewHolder_ViewBinding(GameNodeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.textView_name, "field 'nameView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameNodeListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
  }
}
