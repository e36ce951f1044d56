/*
 * Fills the five view fields of a combat round row holder from its inflated view and nulls them
 * again on unbind. Calling unbind a second time throws.
 */
package com.telvedex.mindlib.adapter.trpg;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class TrpgCombatRoundAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrpgCombatRoundAdapter.ViewHolder target;

  @UiThread
  public TrpgCombatRoundAdapter$ViewHolder_ViewBinding(TrpgCombatRoundAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is absent from the row or names a view
    // of another class. The quoted field name identifies which field failed.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.role_card_name, "field 'nameView'", TextView.class);
    target.occupationView = Utils.findRequiredViewAsType(source, R.id.role_card_occupation, "field 'occupationView'", TextView.class);
    target.totalAttributeView = Utils.findRequiredViewAsType(source, R.id.role_card_total_attr, "field 'totalAttributeView'", TextView.class);
    target.attributeView = Utils.findRequiredViewAsType(source, R.id.role_card_attr, "field 'attributeView'", TextView.class);
    target.actionNumberView = Utils.findRequiredViewAsType(source, R.id.action_number, "field 'actionNumberView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrpgCombatRoundAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind hits the null check and throws.
    this.target = null;

    target.nameView = null;
    target.occupationView = null;
    target.totalAttributeView = null;
    target.attributeView = null;
    target.actionNumberView = null;
  }
}
