/*
 * Binds the name, header image and action number views of an NPC row into TrpgRoomNpcAdapter's
 * ViewHolder, and clears them on unbind. Each lookup casts to the declared type and throws, naming
 * the field, if the id is absent or belongs to a view of another type.
 */
package com.telvedex.mindlib.adapter.trpg;

import com.telvedex.mindlib.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TrpgRoomNpcAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrpgRoomNpcAdapter.ViewHolder target;

  @UiThread
  public TrpgRoomNpcAdapter$ViewHolder_ViewBinding(TrpgRoomNpcAdapter.ViewHolder target, View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.textview_name, "field 'nameView'", TextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.imageview_header, "field 'headerView'", ImageView.class);
    target.actionNumberView = Utils.findRequiredViewAsType(source, R.id.textview_action_number, "field 'actionNumberView'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TrpgRoomNpcAdapter.ViewHolder target = this.target;
    // Calling unbind a second time finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.headerView = null;
    target.actionNumberView = null;
  }
}
