/*
 * Connects a ButtonGroupViewHolder's buttonLayout field to the LinearLayout with id button_layout
 * inside the item view, and clears that field again on unbind.
 */
package com.telvedex.mindlib.gamecore.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class GameAdapter$ButtonGroupViewHolder_ViewBinding implements Unbinder {
  private GameAdapter.ButtonGroupViewHolder target;

  @UiThread
  public GameAdapter$ButtonGroupViewHolder_ViewBinding(GameAdapter.ButtonGroupViewHolder target,
      View source) {
    this.target = target;

    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'buttonLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameAdapter.ButtonGroupViewHolder target = this.target;
    // target is nulled before the field is cleared, so a second unbind finds nothing to clear and
    // throws instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonLayout = null;
  }
}
