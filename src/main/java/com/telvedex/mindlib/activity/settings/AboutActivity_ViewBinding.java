/*
 * Connects AboutActivity's five view fields to views in the source view by id, and clears all five
 * in unbind. Each lookup uses ButterKnife's findRequiredViewAsType, which fails when the id is
 * missing or the view has another type. The quoted field description is used in that failure
 * message. unbind is allowed once. After it, target is null and a further call throws
 * IllegalStateException.
 */
package com.telvedex.mindlib.activity.settings;

import com.telvedex.mindlib.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The version text view and the three clickable rows must exist in the bound layout, or
    // construction fails at the first missing one.
    target.versionView = Utils.findRequiredViewAsType(source, R.id.text_view_version, "field 'versionView'", TextView.class);
    target.protocolView = Utils.findRequiredViewAsType(source, R.id.layout_user_protocol, "field 'protocolView'", LinearLayout.class);
    target.privacyView = Utils.findRequiredViewAsType(source, R.id.layout_user_privacy, "field 'privacyView'", LinearLayout.class);
    target.libraryView = Utils.findRequiredViewAsType(source, R.id.layout_library, "field 'libraryView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated unbind stops at the check instead of
    // nulling fields again.
    this.target = null;

    target.toolbar = null;
    target.versionView = null;
    target.protocolView = null;
    target.privacyView = null;
    target.libraryView = null;
  }
}
