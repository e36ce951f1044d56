/*
 * Connects a TrpgSkillAdapter.ViewHolder to its row layout: the constructor finds the name,
 * description and extra text views by id and stores each in the holder, and unbind later drops all
 * three references so the holder stops pointing at the views.
 */
package com.telvedex.mindlib.adapter.trpg;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class TrpgSkillAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrpgSkillAdapter.ViewHolder target;

  @UiThread
  public TrpgSkillAdapter$ViewHolder_ViewBinding(TrpgSkillAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not a TextView, so after construction
    // none of the three fields is null.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'nameView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'contentView'", TextView.class);
    target.extraView = Utils.findRequiredViewAsType(source, R.id.tvExtra, "field 'extraView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrpgSkillAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so a second unbind fails at the check above.
    this.target = null;

    target.nameView = null;
    target.contentView = null;
    target.extraView = null;
  }
}
