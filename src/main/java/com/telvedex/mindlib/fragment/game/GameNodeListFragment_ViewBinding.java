/*
 * Binds the one recyclerView field of a GameNodeListFragment to its view by id, throwing if the
 * view is missing or is not a RecyclerView. It clears the field again on unbind.
 */
package com.telvedex.mindlib.fragment.game;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class GameNodeListFragment_ViewBinding implements Unbinder {
  private GameNodeListFragment target;

  @UiThread
  public GameNodeListFragment_ViewBinding(GameNodeListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_game_node_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameNodeListFragment target = this.target;
    // A second unbind throws here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
