/*
 * Connects a ManageTrpgModuleAdapter.ViewHolder to its row views. The constructor looks up six
 * typed views and two plain views by id under source and stores them in the holder. unbind nulls
 * the same eight fields. The target held here is the only state, so unbind works once after
 * construction.
 */
package com.telvedex.mindlib.adapter.trpg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class ManageTrpgModuleAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second call is detected.
   */
  private ManageTrpgModuleAdapter.ViewHolder target;

  @UiThread
  public ManageTrpgModuleAdapter$ViewHolder_ViewBinding(ManageTrpgModuleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, throws an exception that quotes the field text, so
    // building the holder fails.
    target.headerImageView = Utils.findRequiredViewAsType(source, R.id.headerImageView, "field 'headerImageView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.descriptionView, "field 'descriptionView'", TextView.class);
    target.authorImageView = Utils.findRequiredViewAsType(source, R.id.authorImageView, "field 'authorImageView'", ImageView.class);
    target.nicknameView = Utils.findRequiredViewAsType(source, R.id.nicknameView, "field 'nicknameView'", TextView.class);
    target.ruleView = Utils.findRequiredViewAsType(source, R.id.ruleView, "field 'ruleView'", TextView.class);
    // Both buttons are found as plain View with no class check, since only click listeners are
    // attached to them.
    target.agreeView = Utils.findRequiredView(source, R.id.agreeView, "field 'agreeView'");
    target.disagreeView = Utils.findRequiredView(source, R.id.disagreeView, "field 'disagreeView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageTrpgModuleAdapter.ViewHolder target = this.target;
    // Throws on a repeated unbind rather than nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerImageView = null;
    target.titleView = null;
    target.descriptionView = null;
    target.authorImageView = null;
    target.nicknameView = null;
    target.ruleView = null;
    target.agreeView = null;
    target.disagreeView = null;
  }
}
