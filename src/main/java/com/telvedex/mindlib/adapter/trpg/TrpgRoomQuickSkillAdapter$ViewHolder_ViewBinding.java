/*
 * Connects a TrpgRoomQuickSkillAdapter.ViewHolder to its row layout: the constructor finds the
 * skill text view by id and stores it in the holder, and unbind later drops that reference so the
 * holder stops pointing at the view.
 */
package com.telvedex.mindlib.adapter.trpg;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class TrpgRoomQuickSkillAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrpgRoomQuickSkillAdapter.ViewHolder target;

  @UiThread
  public TrpgRoomQuickSkillAdapter$ViewHolder_ViewBinding(
      TrpgRoomQuickSkillAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup throws if the layout has no view with this id or the view is not a TextView, so a
    // bound holder never keeps a null skillView.
    target.skillView = Utils.findRequiredViewAsType(source, R.id.tvSkill, "field 'skillView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrpgRoomQuickSkillAdapter.ViewHolder target = this.target;
    // target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skillView = null;
  }
}
