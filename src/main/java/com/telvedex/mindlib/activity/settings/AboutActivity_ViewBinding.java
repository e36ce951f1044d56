package com.telvedex.mindlib.activity.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the five views of AboutActivity and clears them again. unbind() works once, then throws.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has a different type, so a changed layout fails
    // here instead of later in a click handler.
    target.toolbar = Utils.findRequiredViewAsType(source, 2131297600, "field 'toolbar'", Toolbar.class);
    target.versionView = Utils.findRequiredViewAsType(source, 2131297383, "field 'versionView'", TextView.class);
    target.protocolView = Utils.findRequiredViewAsType(source, 2131296912, "field 'protocolView'", LinearLayout.class);
    target.privacyView = Utils.findRequiredViewAsType(source, 2131296911, "field 'privacyView'", LinearLayout.class);
    target.libraryView = Utils.findRequiredViewAsType(source, 2131296867, "field 'libraryView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to views that are being torn down.
    target.toolbar = null;
    target.versionView = null;
    target.protocolView = null;
    target.privacyView = null;
    target.libraryView = null;
  }
}
