/*
 * Binds the occupation row holder's three text views by id with a type check, and clears them
 * again in unbind. Binding happens once in the constructor, and unbind may run only once: a second
 * call throws IllegalStateException.
 */
package com.telvedex.mindlib.adapter.trpg;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class TrpgOccupationAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private TrpgOccupationAdapter.ViewHolder target;

  @UiThread
  public TrpgOccupationAdapter$ViewHolder_ViewBinding(TrpgOccupationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentView'", TextView.class);
    target.extraView = Utils.findRequiredViewAsType(source, R.id.tv_extra, "field 'extraView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrpgOccupationAdapter.ViewHolder target = this.target;
    // A second unbind is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.contentView = null;
    target.extraView = null;
  }
}
