/*
 * Connects a TrpgRoomQuickAttrAdapter.ViewHolder to its row layout: the constructor finds the
 * attribute text view by id and stores it in the holder, and unbind later drops that reference so
 * the holder stops pointing at the view.
 */
package com.telvedex.mindlib.adapter.trpg;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class TrpgRoomQuickAttrAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrpgRoomQuickAttrAdapter.ViewHolder target;

  @UiThread
  public TrpgRoomQuickAttrAdapter$ViewHolder_ViewBinding(TrpgRoomQuickAttrAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's lookup throws if the layout has no view with this id or the view is not a
    // TextView, so a bound holder never keeps a null attrView.
    target.attrView = Utils.findRequiredViewAsType(source, R.id.tvTextView, "field 'attrView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrpgRoomQuickAttrAdapter.ViewHolder target = this.target;
    // target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attrView = null;
  }
}
